/*
 * Saves a new to-do from the typed title into the widget's KeyValueStore, refreshes that widget,
 * and closes the activity. The widget is picked by the "_serial_id" argument, and requireArguments
 * throws when the page has no arguments.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.todo.bean.ToDoItemBean;
import com.jalnezo.widget.todo.miui.MiuiTodo4x2Widget;
import com.xxxlin.core.utils.ToastUtils;

import java.util.UUID;

/** Function page of the to-do widgets: adds a to-do to the widget's list (an empty title is refused). */
public class TodoAddFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.appwidget_todo_page, container, false);
        EditText titleEt = root.findViewById(R.id.title_et);
        // The layout is shared with the detail page, so the delete button is hidden here.
        root.findViewById(R.id.delete_btn).setVisibility(View.GONE);
        root.findViewById(R.id.save_btn).setOnClickListener(v -> {
            // The title is trimmed first, so a title of only spaces counts as empty and is refused
            // with a toast.
            String title = titleEt.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.show(R.string.todo_empty_title);
                return;
            }
            ToDoItemBean item = new ToDoItemBean();
            // Each new to-do gets a fresh random UUID as its id.
            item.setId(UUID.randomUUID().toString());
            item.setTitle(title);
            String serialId = requireArguments().getString("_serial_id");
            MiuiTodo4x2Widget.todoStore.put(new KeyValueStore(serialId), item);
            // The store write comes before the refresh so the refreshed widget already lists the
            // new to-do.
            AppWidgetCenter.INSTANCE.refresh(serialId);
            requireActivity().finish();
        });
        return root;
    }
}
