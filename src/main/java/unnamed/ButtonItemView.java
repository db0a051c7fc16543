/*
 * Adds nothing to BackgroundImageHolder; it only forwards the views and the view id.
 */
package unnamed;

/** Same as BackgroundImageHolder. */
public class ButtonItemView extends BackgroundImageHolder {

    public ButtonItemView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
