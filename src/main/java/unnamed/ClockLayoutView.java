/*
 * Adds no behaviour to RowTextView; it only passes the constructor arguments on.
 */
package unnamed;

/** Same as RowTextView. */
public class ClockLayoutView extends RowTextView {

    public ClockLayoutView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
