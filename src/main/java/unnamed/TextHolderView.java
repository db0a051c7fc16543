/*
 * Adds nothing to TextItem; it only passes the RemoteWidgetView and view id up.
 */
package unnamed;

/** Same as TextItem. */
public class TextHolderView extends TextItem {

    public TextHolderView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
