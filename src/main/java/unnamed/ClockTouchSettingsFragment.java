/*
 * Builds the clock widget's settings as background, font, clock and touch-event tabs, each created
 * with addTab, filled and then committed. The touch tab holds separate items for the click-on-time
 * and click-on-date actions.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 时间事件
 *
 */
public class ClockTouchSettingsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        // 背景切换 border-radius
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class); // 背景切换模块
        bgTab.addItem(BackgroundImageItem.class); // 背景
        // Added by class, so no start value is passed, unlike the calendar screen's
        // BgRadiusSeekbarFeature(15).
        bgTab.addItem(BgRadiusSeekbarFeature.class); // 圆角设置
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class); // 大小
        fontTab.addItem(FontStyleItem.class); // 样式
        fontTab.commit();

        TabBuilder clockTab = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        clockTab.addItem(ClockItem.class); // 时钟显示样式
        clockTab.commit();

        TabBuilder touchTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        touchTab.items.add(new ClickTimeItem(false,getString(R.string.design_click_time_action)));
        touchTab.items.add(new ClickDateItem(false,getString(R.string.design_click_date_action)));
        touchTab.commit();
    }
}
