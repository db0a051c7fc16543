/*
 * Adds no members of its own; the constructor passes the remote view and view id unchanged to
 * RowTextView.
 */
package unnamed;

/** Same as RowTextView. */
public class ClickableRow extends RowTextView {

    public ClickableRow(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
