/*
 * A slider row for app_size, built with the values 32, 16 and 56; AppResetItem clears it.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The size of the apps' icons (app_size, dp). */
public class AppSizeItem extends SeekbarFeature {

    public AppSizeItem() {
        super("app_size", R.string.design_app_size, null, 32, 16, 56);
    }
}
