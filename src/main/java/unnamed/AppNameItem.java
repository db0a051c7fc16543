/*
 * A switch row for the key app_name, registered with its title and the value true.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Show the apps' names under their icons (app_name). */
public class AppNameItem extends SwitchFeature {

    public AppNameItem() {
        super("app_name", R.string.design_app_name, null, true);
    }
}
