/*
 * Adds nothing to ClockHandView; the constructor passes the remote view and view id straight up.
 */
package unnamed;

/** Same as ClockHandView. */
public class AnalogHandView extends ClockHandView {

    public AnalogHandView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
