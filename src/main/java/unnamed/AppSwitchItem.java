/*
 * A switch row for app_show, registered with the value true; AppResetItem clears it.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Show the apps at all (app_show). */
public class AppSwitchItem extends SwitchFeature {

    public AppSwitchItem() {
        super("app_show", R.string.design_app_show, null, true);
    }
}
