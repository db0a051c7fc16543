/*
 * Forwards its remote view and view id to RowTextView unchanged; nothing is added.
 */
package unnamed;

/** Same as RowTextView. */
public class RemoteLayoutView extends RowTextView {

    public RemoteLayoutView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
