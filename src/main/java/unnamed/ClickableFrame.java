/*
 * Declares nothing new; its constructor only passes the remote view and view id on to
 * ClickableRow.
 */
package unnamed;

/** Same as ClickableRow. */
public class ClickableFrame extends ClickableRow {

    public ClickableFrame(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
