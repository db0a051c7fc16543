/*
 * Builds a background tab and a panel tab for the 2x2 system panel. Rows given by class go through
 * addItem, rows that need arguments are created and added to items, and each tab is committed
 * after its rows.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the 2x2 system panel: background, tile colour and text size. */
public class SystemPanel2Fragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        // This radius row is created with 15, whereas the single picture page uses 8.
        background.items.add(new BgRadiusSeekbarFeature(15));
        background.commit();

        TabBuilder panel = addTab(R.drawable.ic_tab_align, getString(R.string.design_panel));
        panel.items.add(new AccentColorItem(getString(R.string.design_plate_color)));
        panel.addItem(FontSizeItem.class);
        panel.addItem(FontStyleItem.class);
        panel.items.add(new PaddingSetting(false, getString(R.string.design_panel_font_size), 14, 8, 30));
        panel.commit();
    }
}
