/*
 * Adds no members; the constructor hands the remote view and view id straight to TextItem.
 */
package unnamed;

/** Same as TextItem. */
public class ClickableTextView extends TextItem {

    public ClickableTextView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
