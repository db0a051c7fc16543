/*
 * Alias of WidgetListAdapter with the same constructor.
 */
package unnamed;

/** Same as WidgetListAdapter. */
public class ItemListAdapter<T> extends WidgetListAdapter<T> {

    public ItemListAdapter(WidgetRenderArgs args, WidgetAdapter<T> adapter) {
        super(args, adapter);
    }
}
