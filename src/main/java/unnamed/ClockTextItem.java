/*
 * Adds no behaviour to TextItem; it only passes the constructor arguments on.
 */
package unnamed;

/** Same as TextItem. */
public class ClockTextItem extends TextItem {

    public ClockTextItem(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
