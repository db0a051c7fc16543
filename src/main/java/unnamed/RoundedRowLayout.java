/*
 * Adds nothing to RowTextView; only the type seen by callers differs.
 */
package unnamed;

/** Same as RowTextView. */
public class RoundedRowLayout extends RowTextView {

    public RoundedRowLayout(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
