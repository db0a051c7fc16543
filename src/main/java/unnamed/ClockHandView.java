/*
 * Adds no behaviour to TextItem; it only passes the constructor arguments on.
 */
package unnamed;

/** Same as TextItem. */
public class ClockHandView extends TextItem {

    public ClockHandView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
