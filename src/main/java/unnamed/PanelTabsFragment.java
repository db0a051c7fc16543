/*
 * Declares the panel widget's settings tabs: background, font, panel and style. Each is built with
 * addTab, filled and committed. Argument-free items are added by class. Items needing labels or
 * numbers are constructed here and appended to the items list. The panel tab adds custom text,
 * passing the app name as its second argument, and an accent colour item.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 设计标签
 */
public class PanelTabsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        background.items.add(new BgRadiusSeekbarFeature(15));
        background.commit();

        TabBuilder fontStyle = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontStyle.addItem(FontSizeItem.class);
        fontStyle.addItem(FontStyleItem.class);
        // A second font-size control, labelled for the panel, sits beside the general font items.
        fontStyle.items.add(new FontSizeItem2(false, getString(R.string.design_panel_font_size), 12, 5, 30));
        fontStyle.commit();

        TabBuilder head = addTab(R.drawable.ic_tab_align, getString(R.string.design_panel));
        head.items.add(new CustomTextItem(getString(R.string.custom_text), getString(R.string.app_name)));
        head.items.add(new AccentColorItem(getString(R.string.design_plate_color)));
        head.addItem(PanelStyleItem.class);
        head.commit();

        // The style tab holds a single item.
        TabBuilder styleTab = addTab(R.drawable.ic_tab_style, getString(R.string.design_style));
        styleTab.addItem(StyleItem.class);
        styleTab.commit();
    }
}
