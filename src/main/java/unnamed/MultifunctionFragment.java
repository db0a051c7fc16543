/*
 * Builds two tabs for a panel widget: background rows with a radius row given 15, and font rows
 * plus a padding slider and a tile colour row.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the system function panel: background, text and tile colour. */
public class MultifunctionFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class);
        bgTab.addItem(BackgroundImageItem.class);
        bgTab.items.add(new BgRadiusSeekbarFeature(15));
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class);
        fontTab.addItem(FontStyleItem.class);
        // PaddingSetting writes progress_1; here it carries the font-size title, with default 10
        // in the range 6 to 20.
        fontTab.items.add(new PaddingSetting(false, getString(R.string.design_font_size_title), 10, 6, 20));
        fontTab.items.add(new AccentColorItem(getString(R.string.quick_tile_color)));
        fontTab.commit();
    }
}
