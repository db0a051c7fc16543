/*
 * Hands its render arguments and adapter unchanged to WidgetListAdapter, with nothing added.
 */
package unnamed;

/** Same as WidgetListAdapter. */
public class RemoteListAdapter<T> extends WidgetListAdapter<T> {

    public RemoteListAdapter(WidgetRenderArgs args, WidgetAdapter<T> adapter) {
        super(args, adapter);
    }
}
