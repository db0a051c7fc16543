/*
 * Adds nothing to RowTextView; the constructor only passes both arguments up.
 */
package unnamed;

/** Same as RowTextView. */
public class EmptyLayoutView extends RowTextView {

    public EmptyLayoutView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
