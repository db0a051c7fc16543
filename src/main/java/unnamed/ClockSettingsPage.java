/*
 * Builds the clock widget's settings screen as three tabs, background, clock style and touch
 * actions, each opened with addTab, filled, and ended with commit.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class ClockSettingsPage extends BaseSettingsFragment{
    @Override
    public void buildTabs() {
        // 背景设置
        BaseSettingsFragment.TabBuilder bgTabBuilder = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTabBuilder.addItem(BackgroundItem.class);
        bgTabBuilder.addItem(BackgroundBlurItem.class);
        bgTabBuilder.addItem(BackgroundImageItem.class);
        bgTabBuilder.addItem(BgRadiusSeekbarFeature.class);
        bgTabBuilder.commit();

        // 时钟样式
        BaseSettingsFragment.TabBuilder clockTabBuilder = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        clockTabBuilder.items.add(new NextButtonItem(false, getString(R.string.design_clock_style), true));
        // This FontSizeItem2 gets true as its first argument, where the calendar page passes
        // false.
        clockTabBuilder.items.add(new FontSizeItem2(true, getString(R.string.design_clock_padding), 8, 0, 32));
        clockTabBuilder.commit();

        // 触控事件
        BaseSettingsFragment.TabBuilder touchTabBuilder = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // Uses ClickActionItem's no-argument constructor, unlike the calendar page, which passes a
        // label.
        touchTabBuilder.items.add(new ClickActionItem());
        touchTabBuilder.commit();
    }
}
