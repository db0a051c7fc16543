/*
 * Subclasses supply the item list for a WidgetInfo and build each position's RemoteWidgetView; the
 * only shared behaviour is the fixed view type count.
 */
package unnamed;

import java.util.List;

/** Base of the widgets' collection adapters (one row type). */
public abstract class BaseWidgetAdapter<T> implements WidgetAdapter<T> {

    public BaseWidgetAdapter() {
    }

    @Override
    public abstract List<? extends T> loadItems(WidgetInfo info);

    @Override
    public abstract RemoteWidgetView createItemView(WidgetInfo info, int position, T item);

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
