/*
 * Adds no members; the constructor hands the remote view and the view id to RowTextView unchanged.
 */
package unnamed;

/** Same as RowTextView. */
public class ClickLayoutView extends RowTextView {

    public ClickLayoutView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
