/*
 * Wraps one collection view and forwards empty-view and scroll calls to its RemoteViews.
 */
package unnamed;

/** Wraps one collection view (ListView) of a RemoteViews. */
public class ListHolderView extends RowTextView {

    /** Kept layout type; 0 = list, the only one used. */
    public int layoutType;

    public ListHolderView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }

    public void setEmptyView(RowTextView empty) {
        // The empty view is found by its viewId, so it must belong to the same RemoteViews.
        remoteViews.setEmptyView(viewId, empty.viewId);
    }

    public void setScrollPosition(int position) {
        remoteViews.setScrollPosition(viewId, position);
    }

    public void setLayoutType(int type) {
        // Only the field is set; no RemoteViews call is made.
        layoutType = type;
    }
}
