/*
 * Builds three tabs in order, each filled and then committed: the background rows; the clock rows
 * for hour colour, hour size and padding; and the tap action.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of clock #3: background, hour colour and size, clock padding, tap action. */
public class AnalogClock73SettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        background.addItem(BgRadiusSeekbarFeature.class);
        background.commit();

        TabBuilder clock = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        // Stored in the template's first colour slot, so the hour colour is the value
        // AccentColorItem.getAccentColor reads.
        clock.items.add(new AccentColorItem(getString(R.string.design_clock_hour_color)));
        clock.items.add(new FontSizeRangeItem(46, 20, 80, getString(R.string.design_clock_hour_size)));
        clock.items.add(new FontSizeItem2(true, getString(R.string.design_clock_padding), 0, 0, 32));
        clock.commit();

        TabBuilder touch = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // The tap-action tab title also matches the tab that
        // BaseWeatherWidget.createTouchPendingIntent opens by title.
        touch.addItem(ClickActionItem.class);
        touch.commit();
    }
}
