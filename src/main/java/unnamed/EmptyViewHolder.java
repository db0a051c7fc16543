/*
 * Adds nothing to RowTextView; the constructor only passes both arguments up.
 */
package unnamed;

/** Same as RowTextView. */
public class EmptyViewHolder extends RowTextView {

    public EmptyViewHolder(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
