/*
 * Hands its remote view and view id unchanged to RowTextView; no behaviour of its own.
 */
package unnamed;

/** Same as RowTextView. */
public class RemoteClickView extends RowTextView {

    public RemoteClickView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
