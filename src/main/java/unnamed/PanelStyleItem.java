/*
 * A two-choice row for brand_panel_bg. The stored values pair by index with the label resources,
 * and the default is brand.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Background of the system panel's device tile (brand_panel_bg): the maker's colours ("brand") or the plain one. */
public class PanelStyleItem extends ChoiceFeature<String> {

    public PanelStyleItem() {
        super("brand_panel_bg", R.string.design_panel_style, String.class, "brand", new String[]{"brand", "plain"},
                new int[]{R.string.design_panel_style_brand, R.string.design_panel_style_plain});
    }
}
