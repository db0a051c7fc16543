/*
 * Builds a settings screen with four tabs: background, font, apps and shape, each opened with
 * addTab, filled, and ended with commit. Most items go in by class through addItem. The ones that
 * need arguments are constructed here, namely the radius item with 15, a font size range with 14,
 * 10, 20 and a title, and three app items flagged true.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class DesignSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        BaseSettingsFragment.TabBuilder bgTabBuilder = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTabBuilder.addItem(BackgroundItem.class);
        bgTabBuilder.addItem(BackgroundBlurItem.class);
        bgTabBuilder.addItem(BackgroundImageItem.class);
        // Unlike the other pages, the radius item is built here with 15 instead of being added by
        // class.
        bgTabBuilder.items.add(new BgRadiusSeekbarFeature(15));
        bgTabBuilder.commit();

        BaseSettingsFragment.TabBuilder textTabBuilder = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        textTabBuilder.addItem(FontColorItem.class);
        textTabBuilder.addItem(FontSizeItem.class);
        textTabBuilder.addItem(FontStyleItem.class);
        // FontSizeRangeItem receives 14, 10 and 20 plus a title; the other pages that use it add
        // it by class.
        textTabBuilder.items.add(new FontSizeRangeItem(14, 10, 20, getString(R.string.design_font_size_title)));
        textTabBuilder.commit();

        BaseSettingsFragment.TabBuilder appTabBuilder = addTab(R.drawable.ic_tab_apps, getString(R.string.design_app_title));
        appTabBuilder.addItem(AppSwitchItem.class);
        appTabBuilder.addItem(AppLabelItem.class);
        appTabBuilder.addItem(AppIconItem.class);
        appTabBuilder.addItem(AppNameItem.class);
        // The three app items pass true as their first argument, where the calendar page's items
        // pass false.
        appTabBuilder.items.add(new FontSizeItem2(true, getString(R.string.design_app_size), 32, 16, 56));
        appTabBuilder.items.add(new PaddingSetting(true, getString(R.string.design_app_radius), 0, 0, 50));
        appTabBuilder.items.add(new NextButtonItem(true, getString(R.string.design_clear_app_icon_outline_alpha), false));
        // The reset item is added last, after every app item it sits alongside.
        appTabBuilder.addItem(AppResetItem.class);
        appTabBuilder.commit();

        // The shape tab pairs a shape item with a corner item, both added by class.
        BaseSettingsFragment.TabBuilder cornerTabBuilder = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        cornerTabBuilder.addItem(ShapeItem.class);
        cornerTabBuilder.addItem(ShapeCornerItem.class);
        cornerTabBuilder.commit();
    }
}
