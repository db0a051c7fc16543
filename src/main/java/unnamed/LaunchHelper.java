/*
 * Makes a view tappable through the widget's own click handling.
 */
package unnamed;

import android.content.Intent;

/** Click wiring shared by widgets whose tap runs a configured action. */
public class LaunchHelper {

    /** The tap on viewId goes to the widget's onClick, which runs (or, when locked, ignores) the action. */
    public static void bindLaunch(RemoteWidgetView rv, int viewId) {
        // The Intent is empty on purpose: it carries no action, so what the tap does is decided in
        // the widget's onClick.
        rv.setClickIntent(viewId, new Intent());
    }
}
