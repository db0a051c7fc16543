/*
 * Adds nothing to RowTextView; the constructor passes the remote view and view id straight up.
 */
package unnamed;

/** Same as RowTextView. */
public class AnalogClockBinder extends RowTextView {

    public AnalogClockBinder(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
