/*
 * Alias of BackgroundImageHolder with the same constructor.
 */
package unnamed;

/** Same as BackgroundImageHolder. */
public class IconButtonHolder extends BackgroundImageHolder {

    public IconButtonHolder(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
