/*
 * Declares two tabs for its design page, background and font, each listing its rows in display
 * order. Rows that need constructor arguments are added to items directly, because addItem only
 * uses no-argument constructors.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the hot-search cards: background and font. */
public class BaiduHotSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class);
        bgTab.addItem(BackgroundImageItem.class);
        // A radius row built with 15, added directly rather than through addItem.
        bgTab.items.add(new BgRadiusSeekbarFeature(15));
        bgTab.addItem(ShapeItem.class);
        // commit registers the tab; without it the tab and its rows are never shown.
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class);
        fontTab.addItem(FontStyleItem.class);
        fontTab.items.add(new FontSizeItem2(false, getString(R.string.design_font_size_title), 14, 10, 20));
        fontTab.commit();
    }
}
