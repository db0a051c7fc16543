/*
 * Adds no members; the constructor forwards both arguments unchanged to ClickableRow.
 */
package unnamed;

/** Same as ClickableRow. */
public class ClickableContainer extends ClickableRow {

    public ClickableContainer(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
