/*
 * Builds a single style tab holding the style item, a radius seekbar built with 15 and a divider,
 * then commits it.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 样式设置
 */
public class StyleSettingsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder styleTab = addTab(R.drawable.ic_tab_style, getString(R.string.design_style));
        styleTab.addItem(StyleItem.class);
        styleTab.items.add(new BgRadiusSeekbarFeature(15));
        styleTab.items.add(new DividerItem());
        styleTab.commit();
    }
}
