/*
 * Adds nothing to BackgroundImageHolder; it only forwards the views and the view id.
 */
package unnamed;

/** Same as BackgroundImageHolder. */
public class ButtonHolder extends BackgroundImageHolder {

    public ButtonHolder(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
