/*
 * Adds nothing to RemoteItemView; both constructors pass their arguments straight through.
 */
package unnamed;

/** Same as RemoteItemView. */
public class BaseRemoteViews extends RemoteItemView {

    public BaseRemoteViews(BaseClockWidget widget, int layoutId) {
        super(widget, layoutId);
    }

    public BaseRemoteViews(BaseClockWidget widget, int layoutId, int position) {
        super(widget, layoutId, position);
    }
}
