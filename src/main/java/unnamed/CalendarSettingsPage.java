/*
 * Builds the calendar widget's settings screen as five tabs: background, font, month colors,
 * calendar options and touch actions. Each tab is opened with addTab using an icon and a title
 * string, filled, and ended with commit before the next one is opened. Items that need no
 * arguments go in through addItem by class; items that need labels or numbers are constructed here
 * and appended to the tab's items list directly.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class CalendarSettingsPage extends BaseSettingsFragment{


    @Override
    public void buildTabs() {
        // 背景设置
        BaseSettingsFragment.TabBuilder bgTabBuilder = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTabBuilder.addItem(BackgroundItem.class);
        bgTabBuilder.addItem(BackgroundBlurItem.class);
        bgTabBuilder.addItem(BackgroundImageItem.class);
        bgTabBuilder.addItem(BgRadiusSeekbarFeature.class);
        bgTabBuilder.commit();

        // 字体设置
        BaseSettingsFragment.TabBuilder textTabBuilder = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        textTabBuilder.addItem(FontSizeItem.class);
        textTabBuilder.addItem(FontStyleItem.class);
        // These three items receive their numbers exactly as written; what each number means is
        // decided by the item classes.
        textTabBuilder.items.add(new FontSizeItem2(false, getString(R.string.design_calendar_font_size), 14,4, 30));
        textTabBuilder.items.add(new PaddingSetting(false, getString(R.string.design_lunar_font_size), 8, 4, 30));
        textTabBuilder.items.add(new MonthFontSizeItem(false, getString(R.string.design_month_font_size), 70, 40, 120));
        textTabBuilder.commit();

        // 月历颜色设置
        BaseSettingsFragment.TabBuilder colorTabBuilder = addTab(R.drawable.ic_tab_palette, getString(R.string.design_color));
        // Both color items take a label, a flag, an alpha label and 128, differing only in the
        // strings.
        colorTabBuilder.items.add(new ColorSetting(getString(R.string.design_month_font_color), false, getString(R.string.design_month_font_alpha), 128));
        colorTabBuilder.items.add(new AccentColorItem(getString(R.string.design_today_bg_color), false, getString(R.string.design_today_bg_alpha), 128));
        colorTabBuilder.commit();

        // 月历设置
        BaseSettingsFragment.TabBuilder calendarTabBuilder = addTab(R.drawable.ic_tab_calendar, getString(R.string.design_calendar));
        calendarTabBuilder.items.add(new NextButtonItem(false, getString(R.string.design_show_lunar), true));
        calendarTabBuilder.items.add(new FirstDayOfWeekSetting(false, getString(R.string.design_first_day_of_the_week), false, getString(R.string.design_monday), getString(R.string.design_sunday)));
        calendarTabBuilder.items.add(new ContentHost(false, getString(R.string.design_right_feat), false, getString(R.string.design_lunar), getString(R.string.design_holiday)));
        calendarTabBuilder.commit();

        // 触控事件
        BaseSettingsFragment.TabBuilder touchTabBuilder = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // This page passes a label to ClickActionItem, while the clock page uses its no-argument
        // constructor.
        touchTabBuilder.items.add(new ClickActionItem(getString(R.string.design_click_calendar_action)));
        touchTabBuilder.commit();
    }

}
