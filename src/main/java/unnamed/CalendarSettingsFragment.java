/*
 * Builds the calendar widget's settings as background, font and calendar tabs, each made with
 * addTab, filled with items and closed with commit. Besides the shared background and font items,
 * the font tab adds an accent color item and separate size items for dates and lunar text. The
 * calendar tab holds the lunar display item and the first-day-of-week choice between Monday and
 * Sunday.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 日历设置
 *
 */
public class CalendarSettingsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        // 背景切换 border-radius
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class); // 背景切换模块
        bgTab.addItem(BackgroundBlurItem.class); // 背景图模糊效果
        bgTab.addItem(BackgroundImageItem.class); // 背景
        bgTab.items.add(new BgRadiusSeekbarFeature(15)); // 圆角设置
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class); // 字体大小
        fontTab.addItem(FontStyleItem.class); // 颜色样式
        fontTab.items.add(new AccentColorItem(getString(R.string.design_accent_color), true, getString(R.string.design_accent_color_alpha))); // 突出颜色配置
        // Each size item gets three numbers as given: 14, 4 and 30 for dates, and 8, 4 and 30 for
        // lunar text.
        fontTab.items.add(new FontSizeItem2(false, getString(R.string.design_calendar_font_size), 14, 4, 30)); // 日期字体大小
        fontTab.items.add(new PaddingSetting(false, getString(R.string.design_lunar_font_size), 8, 4, 30)); // 农历字体大小
        fontTab.commit();

        TabBuilder calendarTab = addTab(R.drawable.ic_tab_calendar, getString(R.string.design_calendar));
        // 显示农历
        calendarTab.items.add(new NextButtonItem(false, getString(R.string.design_show_lunar), false));
        // 每周第一天
        calendarTab.items.add(new FirstDayOfWeekSetting(false, getString(R.string.design_first_day_of_the_week), false, getString(R.string.design_monday), getString(R.string.design_sunday)));
        calendarTab.commit();
    }
}
