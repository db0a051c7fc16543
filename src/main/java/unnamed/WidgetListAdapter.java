/*
 * Bridges a WidgetAdapter to an in-app list. loadData asks the adapter for items and stores them.
 * getView turns each row's RemoteViews into a real view by applying it against args.context under
 * parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** Shows a widget's collection in the app: each row is the adapter's RemoteViews applied in place. */
public class WidgetListAdapter<T> extends BaseAdapter {

    private final WidgetRenderArgs args;
    private final WidgetAdapter<T> adapter;
    private final List<T> items = new ArrayList<>();

    public WidgetListAdapter(WidgetRenderArgs args, WidgetAdapter<T> adapter) {
        this.args = args;
        this.adapter = adapter;
    }

    public void loadData() {
        setItems(adapter.loadItems(args));
    }

    /**
     * Copies into its own list, so later changes to the caller's list don't show; a null list
     * clears the rows.
     */
    public void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the position, not the item, across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call builds and applies fresh RemoteViews; convertView is never reused.
        return adapter.createItemView(args, position, items.get(position)).apply(args.context, parent);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }
}
