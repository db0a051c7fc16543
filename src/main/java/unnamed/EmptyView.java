/*
 * Adds nothing to RowTextView; the constructor only passes both arguments up.
 */
package unnamed;

/** Same as RowTextView. */
public class EmptyView extends RowTextView {

    public EmptyView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
