/*
 * Forwards its remote view and view id unchanged to BackgroundImageHolder and adds nothing.
 */
package unnamed;

/** Same as BackgroundImageHolder. */
public class RemoteButtonView extends BackgroundImageHolder {

    public RemoteButtonView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
