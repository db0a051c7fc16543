/*
 * Builds the count widget's settings screen as six tabs: background, font, head, count, alignment
 * and info. Each tab is opened with addTab, filled in the order of the calls, and ended with
 * commit. The background tab here has only the color and image items, without the blur and radius
 * items that other pages add.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class CountSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {

        // 背景设置
        BaseSettingsFragment.TabBuilder bgTabBuilder = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTabBuilder.addItem(BackgroundItem.class);
        bgTabBuilder.addItem(BackgroundImageItem.class);
        bgTabBuilder.commit();

        // 字体设置
        BaseSettingsFragment.TabBuilder textTabBuilder = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        textTabBuilder.addItem(FontSizeItem.class);
        // FontWeightItem needs a constructor argument, so it is built here and inserted between
        // the class-added size and style items.
        textTabBuilder.items.add(new FontWeightItem(false));
        textTabBuilder.addItem(FontStyleItem.class);
        textTabBuilder.addItem(FontSizeRangeItem.class);
        textTabBuilder.commit();

        // 头部
        BaseSettingsFragment.TabBuilder headTabBuilder = addTab(R.drawable.ic_tab_head, getString(R.string.design_head));
        headTabBuilder.addItem(HeadItem.class);
        // HeadMarginItem receives 20, 48 and 40 exactly as written; their roles are set by that
        // class.
        headTabBuilder.items.add(new HeadMarginItem(20, 48, 40));
        headTabBuilder.commit();

        // 计数
        BaseSettingsFragment.TabBuilder countTabBuilder = addTab(R.drawable.ic_tab_count, getString(R.string.design_count));
        // The count tab starts with a NextButtonItem labelled with the first count tip, followed
        // by two class-added items.
        countTabBuilder.items.add(new NextButtonItem(false, getString(R.string.design_count_tip_1), true));
        countTabBuilder.addItem(SettingsHost.class);
        countTabBuilder.addItem(TextFormatOwner.class);
        countTabBuilder.commit();

        // 对齐
        BaseSettingsFragment.TabBuilder alignTabBuilder = addTab(R.drawable.ic_tab_align, getString(R.string.design_align));
        alignTabBuilder.addItem(AlignStartItem.class);
        alignTabBuilder.addItem(DividerItem.class);
        alignTabBuilder.commit();

        // 提示
        BaseSettingsFragment.TabBuilder infoTabBuilder = addTab(R.drawable.ic_tab_info, getString(R.string.design_info));
        // The info tab holds a single SentenceTipItem carrying the count tip text.
        infoTabBuilder.items.add(new SentenceTipItem(getString(R.string.design_count_tip)));
        infoTabBuilder.commit();
    }

}
