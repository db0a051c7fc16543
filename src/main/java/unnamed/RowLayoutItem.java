/*
 * Adds nothing to RowTextView; only the type seen by callers differs.
 */
package unnamed;

/** Same as RowTextView. */
public class RowLayoutItem extends RowTextView {

    public RowLayoutItem(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
