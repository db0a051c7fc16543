/*
 * A slider row stored under bg_blur, built with the values 0, 0 and 25.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Blur radius of the background picture (bg_blur, 0 = sharp). */
public class BackgroundBlurItem extends SeekbarFeature {

    public BackgroundBlurItem() {
        super("bg_blur", R.string.design_bg_blur, null, 0, 0, 25);
    }
}
