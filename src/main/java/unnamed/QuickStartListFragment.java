/*
 * Builds the design page's three tabs in order: background, font and items. Each tab gathers its
 * rows either through addItem, by class, or by adding ready-made instances to items, and is then
 * committed.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the quick-start list: background, columns, spacing, icon size, titles and items. */
public class QuickStartListFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class);
        bgTab.addItem(BackgroundImageItem.class);
        // Rows that need constructor arguments, such as a default corner radius of 15, are added
        // as instances rather than by class.
        bgTab.items.add(new BgRadiusSeekbarFeature(15));
        bgTab.addItem(ShapeItem.class);
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class);
        fontTab.addItem(FontStyleItem.class);
        fontTab.items.add(new NextButtonItem(false, getString(R.string.quick_show_title), true));
        fontTab.commit();

        TabBuilder appTab = addTab(R.drawable.ic_tab_apps, getString(R.string.quick_items));
        appTab.addItem(ListLayoutSettings.class);
        // These rows take a title plus three numbers, so they are built directly rather than by
        // class.
        appTab.items.add(new FontSizeItem2(false, getString(R.string.quick_top_padding), 8, 0, 32));
        appTab.items.add(new PaddingSetting(false, getString(R.string.quick_icon_size), 4, 4, 48));
        appTab.addItem(QuickStartPrefs.class);
        appTab.commit();
    }
}
