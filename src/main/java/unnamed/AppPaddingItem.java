/*
 * A slider row stored under app_padding, built with the values 4, 0 and 20; one of the keys
 * AppResetItem clears.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The space between the apps (app_padding, dp). */
public class AppPaddingItem extends SeekbarFeature {

    public AppPaddingItem() {
        super("app_padding", R.string.design_app_spacing, null, 4, 0, 20);
    }
}
