/*
 * A RowTextView wrapper that sets a determinate bar.
 */
package unnamed;

/** Wraps one ProgressBar of a RemoteViews. */
public class ProgressItem extends RowTextView {

    public ProgressItem(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }

    public void setProgress(int percent) {
        // Max is fixed at 100, so percent is the fill; values outside 0 to 100 are passed on as
        // given.
        remoteViews.setProgressBar(viewId, 100, percent, false);
    }
}
