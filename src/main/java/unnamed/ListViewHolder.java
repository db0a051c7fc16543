/*
 * Alias of ListHolderView with the same constructor.
 */
package unnamed;

/** Same as ListHolderView. */
public class ListViewHolder extends ListHolderView {

    public ListViewHolder(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
