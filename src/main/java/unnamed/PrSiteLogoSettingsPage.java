/*
 * Builds a text tab holding both halves and a size range row, and a background tab holding only
 * the corner radius.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of PrSiteLogoWidget: the two halves of the logo, their size, the corner radius. */
public class PrSiteLogoSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder text = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        text.addItem(PrSiteLeftSettings.class);
        text.addItem(PrSiteRightSettings.class);
        text.items.add(new FontSizeRangeItem(20, 10, 40));
        text.commit();

        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        // Radius row added by class here, without the 15 that other pages pass.
        background.addItem(BgRadiusSeekbarFeature.class);
        background.commit();
    }
}
