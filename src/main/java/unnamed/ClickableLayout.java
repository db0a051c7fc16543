/*
 * Forwards both constructor arguments to ClickableRow and adds no fields or methods.
 */
package unnamed;

/** Same as ClickableRow. */
public class ClickableLayout extends ClickableRow {

    public ClickableLayout(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
