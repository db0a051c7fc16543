/*
 * Switch row for font_shadow, using the shared SwitchFeature behaviour; it is off by default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Text shadow on/off (font_shadow). */
public class ShadowItem extends SwitchFeature {

    public ShadowItem() {
        super("font_shadow", R.string.design_font_shadow, null, false);
    }
}
