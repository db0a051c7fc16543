/*
 * A text row stored under app_label, given an empty string as its starting text.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** A label shown with the apps (app_label). */
public class AppLabelItem extends TextFeature {

    public AppLabelItem() {
        super("app_label", R.string.design_app_label, null, "");
    }
}
