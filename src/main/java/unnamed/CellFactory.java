/*
 * CalendarGridAdapter calls createCell once per grid position, in row-major order.
 */
package unnamed;

/** Builds the RemoteViews of one grid cell; item is null for a cell past the end of the items. */
public interface CellFactory<T> {
    RemoteWidgetView createCell(T item, int position);
}
