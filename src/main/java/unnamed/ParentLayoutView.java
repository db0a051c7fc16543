/*
 * Passes both constructor arguments unchanged to RowTextView.
 */
package unnamed;

/** Same as RowTextView. */
public class ParentLayoutView extends RowTextView {

    public ParentLayoutView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
