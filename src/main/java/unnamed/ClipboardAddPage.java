/*
 * Shows the clipboard form in add mode with only the save button active. Saving builds a new item
 * from the typed text and stores it under this page's appWidgetId. It then refreshes the widget
 * named by "_serial_id" and finishes the activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.clipboard.data.ClipboardItem;

import java.util.UUID;

/** Function page of the clipboard widget: saves a new entry into the widget's list, then re-renders the widget. */
public class ClipboardAddPage extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.appwidget_clipboard_page, container, false);
        EditText contentEt = root.findViewById(R.id.content_et);
        // A new entry has nothing to copy or delete yet, so those buttons are hidden.
        root.findViewById(R.id.copy_btn).setVisibility(View.GONE);
        root.findViewById(R.id.delete_btn).setVisibility(View.GONE);
        root.findViewById(R.id.save_btn).setOnClickListener(v -> {
            // Each save gets a fresh random UUID and the current time; the text is saved as typed,
            // even when it is empty.
            ClipboardItem item = new ClipboardItem(contentEt.getText().toString())
                    .setId(UUID.randomUUID().toString())
                    .setCreateTime(System.currentTimeMillis());
            ListClipboardWidget.clipboardStore.save(appWidgetId, item);
            AppWidgetCenter.INSTANCE.refresh(requireArguments().getString("_serial_id"));
            // Ends with finish, while the check-in and goal pages use finishAndRemoveTask.
            requireActivity().finish();
        });
        return root;
    }
}
