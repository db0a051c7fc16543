/*
 * Loads one stored entry by its "id" argument and the page's appWidgetId, and shares the add
 * page's layout. Copy only places the text on the clipboard and leaves the page open. Save and
 * delete both change the store and then go through done(), which refreshes the widget and closes
 * the page.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.clipboard.data.ClipboardItem;
import com.xxxlin.core.utils.ToastUtils;

/** Function page of the clipboard widget: shows the entry of extra "id" to copy, edit or delete it. */
public class ClipboardDetailPage extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.appwidget_clipboard_page, container, false);
        EditText contentEt = root.findViewById(R.id.content_et);
        String id = requireArguments().getString("id");
        // The lookup needs both the widget id and the entry id; a null result is handled just
        // below.
        ClipboardItem item = ListClipboardWidget.clipboardStore.find(appWidgetId, id);
        if (item == null) {
            // deleted meanwhile (the widget's list was not yet re-read)
            requireActivity().finish();
            return root;
        }
        contentEt.setText(item.content);
        root.findViewById(R.id.copy_btn).setOnClickListener(v -> {
            // Copies the text currently in the field, so edits that have not been saved are copied
            // too.
            ColorUtils2.copyText(requireContext(), contentEt.getText().toString());
            ToastUtils.show(getString(R.string.clipboard_copied), Toast.LENGTH_SHORT);
        });
        root.findViewById(R.id.save_btn).setOnClickListener(v -> {
            // setContent writes the edited text, and its return value is what gets saved under the
            // same widget id.
            ListClipboardWidget.clipboardStore.save(appWidgetId, item.setContent(contentEt.getText().toString()));
            done();
        });
        root.findViewById(R.id.delete_btn).setOnClickListener(v -> {
            // Deletes by the id from the arguments, not by the loaded item.
            ListClipboardWidget.clipboardStore.delete(appWidgetId, id);
            done();
        });
        return root;
    }

    /**
     * Shared by save and delete: the widget named by "_serial_id" is refreshed before the activity
     * finishes, so it reads the changed list.
     */
    private void done() {
        AppWidgetCenter.INSTANCE.refresh(requireArguments().getString("_serial_id"));
        requireActivity().finish();
    }
}
