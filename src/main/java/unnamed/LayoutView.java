/*
 * Alias of RowTextView with the same constructor.
 */
package unnamed;

/** Same as RowTextView. */
public class LayoutView extends RowTextView {

    public LayoutView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
