/*
 * Forwards its remote view and view id to ListHolderView unchanged, with nothing added.
 */
package unnamed;

/** Same as ListHolderView. */
public class RemoteListView extends ListHolderView {

    public RemoteListView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
