/*
 * Passes its remote view and view id straight to BackgroundImageHolder, adding nothing.
 */
package unnamed;

/** Same as BackgroundImageHolder. */
public class RefreshButtonView extends BackgroundImageHolder {

    public RefreshButtonView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
