/*
 * Passes its render arguments and adapter straight to WidgetListAdapter and adds nothing.
 */
package unnamed;

/** Same as WidgetListAdapter. */
public class RemoteItemsAdapter<T> extends WidgetListAdapter<T> {

    public RemoteItemsAdapter(WidgetRenderArgs args, WidgetAdapter<T> adapter) {
        super(args, adapter);
    }
}
