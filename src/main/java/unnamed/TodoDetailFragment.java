/*
 * Loads one to-do by the "id" argument from the store of the "_serial_id" widget and lets the user
 * rename or delete it. Both actions write to the store, then refresh the widget and close the
 * activity through done. The store, id and item are captured once, when the view is created.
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

/** Function page of the to-do widgets: shows the to-do of extra "id" to edit its title or delete it. */
public class TodoDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.appwidget_todo_page, container, false);
        EditText titleEt = root.findViewById(R.id.title_et);
        String serialId = requireArguments().getString("_serial_id");
        String id = requireArguments().getString("id");
        KeyValueStore store = new KeyValueStore(serialId);
        // A missing item returns null here and is handled just below, before any listener is
        // attached.
        ToDoItemBean item = MiuiTodo4x2Widget.todoStore.get(store, id);
        if (item == null) {
            // deleted meanwhile (the widget had not re-rendered yet)
            requireActivity().finish();
            return root;
        }
        titleEt.setText(item.getTitle());
        root.findViewById(R.id.save_btn).setOnClickListener(v -> {
            // As when adding, a trimmed empty title is refused and nothing is saved.
            String title = titleEt.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.show(R.string.todo_empty_title);
                return;
            }
            item.setTitle(title);
            // The edited item keeps its id, so put overwrites the stored entry instead of adding a
            // second one.
            MiuiTodo4x2Widget.todoStore.put(store, item);
            done(serialId);
        });
        root.findViewById(R.id.delete_btn).setOnClickListener(v -> {
            // The removal goes by id alone, so the item loaded above needs no further check.
            MiuiTodo4x2Widget.todoStore.remove(store, id);
            done(serialId);
        });
        return root;
    }

    /**
     * The widget is refreshed before the activity finishes, so the change shows without waiting
     * for another render.
     */
    private void done(String serialId) {
        AppWidgetCenter.INSTANCE.refresh(serialId);
        requireActivity().finish();
    }
}
