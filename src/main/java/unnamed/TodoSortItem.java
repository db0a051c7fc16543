/*
 * A design-page row whose button opens the sort screen. It passes the page's systemWidgetId and
 * serialId under "_system_widget_id" and "_serial_id", so the sort screen works on this design's
 * list.
 */
package unnamed;

import android.content.Intent;

import com.jalnezo.widget.todo.activity.ToDoSortActivity;
import com.jalnezo.widget.todo.databinding.AppwidgetTodoViewFeatureSortBinding;

/** Row of the to-do design page that opens ToDoSortActivity for this design's list. */
public class TodoSortItem extends BaseFeature<AppwidgetTodoViewFeatureSortBinding> {

    @Override
    public void initView(RandomRange settings) {
        binding.sortBtn.setOnClickListener(v -> getHostContext().startActivity(
                new Intent(getHostContext(), ToDoSortActivity.class)
                        .putExtra("_system_widget_id", page.systemWidgetId)
                        .putExtra("_serial_id", page.serialId)));
    }
}
