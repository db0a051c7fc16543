/*
 * Adds nothing to RowTextView; only the type seen by callers differs.
 */
package unnamed;

/** Same as RowTextView. */
public class RowContainerView extends RowTextView {

    public RowContainerView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
