/*
 * Builds the first desk clock's design page as six tabs in a fixed sequence: background, font,
 * weather text, clock, weather and touch. Each tab gets its rows and is committed before the next
 * one is opened. Rows that need no arguments are added by class through addItem. Rows that need a
 * title, key or sizes are constructed here and appended to items directly.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of desk clock #1 (ClockWeatherWidget1): card, fonts, bottom text, time zone, weather, taps. */
public class ClockWeather1SettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        background.addItem(BgRadiusSeekbarFeature.class);
        background.commit();

        TabBuilder font = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        font.addItem(FontSizeItem.class);
        font.addItem(FontStyleItem.class);
        font.items.add(new FontSizeRangeItem(20, 10, 40));
        font.items.add(new FontSizeItem2(false, getString(R.string.design_weather_summary_size), 14, 8, 30));
        font.commit();

        TabBuilder text = addTab(R.drawable.ic_tab_text, getString(R.string.design_weather_text));
        text.items.add(new CustomTextItem(getString(R.string.design_weather_summary), getString(R.string.custom_text_tip)));
        text.items.add(new NextButtonItem(false, getString(R.string.design_weather_marquee), false));
        text.commit();

        TabBuilder clock = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        // Only the time zone is offered on this page; the time-pattern row exists on page #2.
        clock.addItem(ClockItem.class);
        clock.commit();

        TabBuilder weather = addTab(R.drawable.ic_tab_weather, getString(R.string.design_weather));
        weather.addItem(WeatherCityItem.class);
        weather.addItem(WeatherSource.class);
        weather.commit();

        TabBuilder touch = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // The date and weather taps use separate keys, launch_0 and launch_1, so each area keeps
        // its own action.
        touch.items.add(new ClickActionItem("launch_0", R.string.design_click_date_action, null));
        touch.items.add(new ClickActionItem("launch_1", R.string.design_click_weather_action, null));
        touch.commit();
    }
}
