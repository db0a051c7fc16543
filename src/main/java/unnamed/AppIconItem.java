/*
 * A switch row bound to the key app_icon, registered with the value true.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Show the apps' icons (app_icon). */
public class AppIconItem extends SwitchFeature {

    public AppIconItem() {
        super("app_icon", R.string.design_app_icon, null, true);
    }
}
