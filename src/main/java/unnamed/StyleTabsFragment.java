/*
 * Builds one style tab holding corner radius, shape and shape-corner items, each constructed with
 * its arguments, then commits it.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 设计小部件
 */
public class StyleTabsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_style, getString(R.string.design_style));
        background.items.add(new BgRadiusSeekbarFeature(15));
        background.items.add(new ShapeItem(true));
        background.items.add(new ShapeCornerItem(true));
        background.commit();
    }
}
