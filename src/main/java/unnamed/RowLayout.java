/*
 * Adds nothing to RowTextView; only the type seen by callers differs.
 */
package unnamed;

/** Same as RowTextView. */
public class RowLayout extends RowTextView {

    public RowLayout(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
