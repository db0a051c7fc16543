/*
 * Builds five tabs on the TabBuilder pattern: some items are added by class, and others are
 * constructed with their label strings and numbers. Each tab is committed before the next one
 * starts.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * Design page of CalendarApple2x2Widget: background and shape, fonts, month and today colours, first day of the
 * week, tap action.
 */
public class CalendarAppleWidgetConfig extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class);
        bgTab.addItem(BackgroundBlurItem.class);
        bgTab.addItem(BackgroundImageItem.class);
        bgTab.items.add(new BgRadiusSeekbarFeature(15));
        bgTab.items.add(new ShapeItem(true));
        bgTab.addItem(ShapeCornerItem.class);
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class);
        fontTab.addItem(FontStyleItem.class);
        // The calendar font size row uses PaddingSetting and takes the numbers 11, 4 and 30.
        fontTab.items.add(new PaddingSetting(false, getString(R.string.design_calendar_font_size), 11, 4, 30));
        // The month size row takes 80, 40 and 120; CalendarWidgetConfig's month row uses 70, 40
        // and 120.
        fontTab.items.add(new FontSizeItem2(false, getString(R.string.design_month_font_size), 80, 40, 120));
        fontTab.commit();

        TabBuilder colorTab = addTab(R.drawable.ic_tab_palette, getString(R.string.design_color));
        // The month colour row has its own alpha label and 26 as its last argument.
        colorTab.items.add(new AccentColorItem(getString(R.string.design_month_font_color), false, getString(R.string.design_month_font_alpha), 26));
        // The today colour row has no alpha label (null) and passes 255.
        colorTab.items.add(new ColorSetting(getString(R.string.design_today_color), false, null, 255));
        colorTab.commit();

        TabBuilder calendarTab = addTab(R.drawable.ic_tab_calendar, getString(R.string.design_calendar));
        // The first-day row gets false twice, its title, and the Monday and Sunday labels.
        calendarTab.items.add(new FirstDayOfWeekSetting(false, getString(R.string.design_first_day_of_the_week), false, getString(R.string.design_monday), getString(R.string.design_sunday)));
        calendarTab.commit();

        TabBuilder touchTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // The tap row takes the design_click_calendar_action label.
        touchTab.items.add(new ClickActionItem(getString(R.string.design_click_calendar_action)));
        touchTab.commit();
    }
}
