/*
 * Adds nothing to TextItem; it only passes the RemoteWidgetView and view id up.
 */
package unnamed;

/** Same as TextItem. */
public class TextItemView extends TextItem {

    public TextItemView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
