/*
 * loadItems supplies the rows, createItemView turns one item at a position into its
 * RemoteWidgetView, and getViewTypeCount reports how many row layouts exist.
 */
package unnamed;

import java.util.List;

/** Data source of a widget's collection view: the rows' items and their RemoteViews. */
public interface WidgetAdapter<T> {

    /** The items of the collection (called off the main thread). */
    List<? extends T> loadItems(WidgetInfo info);

    RemoteWidgetView createItemView(WidgetInfo info, int position, T item);

    int getViewTypeCount();
}
