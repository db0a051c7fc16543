/*
 * Alias of BackgroundImageHolder with the same constructor.
 */
package unnamed;

/** Same as BackgroundImageHolder. */
public class IndicatorView extends BackgroundImageHolder {

    public IndicatorView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
