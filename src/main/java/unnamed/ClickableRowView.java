/*
 * Declares nothing of its own beyond a constructor that forwards both arguments to RowTextView.
 */
package unnamed;

/** Same as RowTextView. */
public class ClickableRowView extends RowTextView {

    public ClickableRowView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
