/*
 * Builds the title-timer widget's settings in six tabs: background, font, title, alignment, timer
 * and touch event. Each tab is made with addTab, filled and then committed, in that order. The
 * font tab adds a weight item built with false and a size-range item, and the title tab adds a
 * margin item. The timer tab adds a together item built from a format string, and the touch tab a
 * click action item.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 标题定时器设置
 *
 */
public class HeadTimerSettingsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class);
        bgTab.addItem(BackgroundImageItem.class); // 背景
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class); // 大小
        fontTab.items.add(new FontWeightItem(false)); // 字体粗细
        fontTab.addItem(FontStyleItem.class); // 样式
        fontTab.addItem(FontSizeRangeItem.class); // 范围
        fontTab.commit();

        TabBuilder headTab = addTab(R.drawable.ic_tab_head, getString(R.string.design_head));
        // 标题
        headTab.addItem(HeadItem.class);
        // The three values 20, 48 and 40 are passed to HeadMarginItem as given.
        headTab.items.add(new HeadMarginItem(20, 48, 40));
        headTab.commit();

        TabBuilder alignTab = addTab(R.drawable.ic_tab_align, getString(R.string.design_align));
        alignTab.addItem(AlignStartItem.class);
        alignTab.addItem(DividerItem.class);
        alignTab.commit();

        TabBuilder timerTab = addTab(R.drawable.ic_tab_timer, getString(R.string.design_timer));
        timerTab.addItem(TimerItem.class);
        timerTab.items.add(new TogetherItem(getString(R.string.have_been_together_format)));
        timerTab.commit();

        TabBuilder touchTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        touchTab.items.add(new ClickActionItem(getString(R.string.design_click_action)));
        touchTab.commit();
    }
}
