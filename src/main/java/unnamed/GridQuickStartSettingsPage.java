/*
 * Builds the quick-start grid's design page as three tabs: background, font and items. Each tab is
 * filled and then committed before the next one is started.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the quick-start grid: background, icons and labels, rows, columns and shortcuts. */
public class GridQuickStartSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class);
        bgTab.addItem(BackgroundImageItem.class);
        // Background corner radius row, created with 15 as its argument.
        bgTab.items.add(new BgRadiusSeekbarFeature(15));
        bgTab.addItem(ShapeItem.class);
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class);
        fontTab.addItem(FontStyleItem.class);
        // Font size range row with the arguments 10, 6 and 20.
        fontTab.items.add(new FontSizeRangeItem(10, 6, 20));
        // Icon padding row, labelled with quick_icon_padding, with the arguments false, 2, 0 and
        // 16.
        fontTab.items.add(new FontSizeItem2(false, getString(R.string.quick_icon_padding), 2, 0, 16));
        fontTab.commit();

        TabBuilder appTab = addTab(R.drawable.ic_tab_apps, getString(R.string.quick_items));
        appTab.addItem(GridRowsSettings.class);
        appTab.addItem(GridColumnsSettings.class);
        appTab.addItem(GridAppsSettings.class);
        // Each tab is committed only after all of its items have been added.
        appTab.commit();
    }
}
