/*
 * Builds the goal widget's design page as three tabs: background, font, then progress colour. Each
 * tab gets its items and then commit. FontSizeRangeItem is added as an instance through items.add
 * because it needs constructor arguments, while addItem takes only a class.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the goal widget: background, font (size 16), progress bar colour. */
public class TargetSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class);
        bgTab.addItem(BackgroundImageItem.class);
        bgTab.addItem(BgRadiusSeekbarFeature.class);
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.items.add(new FontSizeRangeItem(16, 10, 24));
        fontTab.addItem(FontSizeItem.class);
        fontTab.addItem(FontStyleItem.class);
        fontTab.commit();

        TabBuilder progressTab = addTab(R.drawable.ic_tab_progress, getString(R.string.design_progress_color));
        progressTab.addItem(ProgressStyleItem.class);
        progressTab.commit();
    }
}
