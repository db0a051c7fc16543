/*
 * Only a separate type: the constructor forwards its arguments to RowTextView.
 */
package unnamed;

/** Same as RowTextView. */
public class ParentRowView extends RowTextView {

    public ParentRowView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
