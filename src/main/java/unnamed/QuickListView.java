/*
 * Passes its remote view and view id straight to ListHolderView and adds nothing.
 */
package unnamed;

/** Same as ListHolderView. */
public class QuickListView extends ListHolderView {

    public QuickListView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
