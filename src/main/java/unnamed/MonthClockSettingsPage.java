/*
 * Builds three tabs for a clock widget with two tappable blocks: background rows; text, colour and
 * gravity rows; and the two blocks' tap actions. The left block's row title comes from
 * leftBlockTitle(), so a subclass can override that method to relabel the row without rebuilding
 * the tabs.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** Design page of the month (or weekday) and time clock: background, colours, gravity, the two blocks' tap actions. */
public class MonthClockSettingsPage extends BaseSettingsFragment {

    /** Title of the left block's tap action. */
    public int leftBlockTitle() {
        return R.string.design_click_month_action;
    }

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        background.addItem(BgRadiusSeekbarFeature.class);
        background.commit();

        TabBuilder color = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        color.addItem(FontSizeItem.class);
        color.addItem(FontStyleItem.class);
        // Text colour row with the same trailing arguments (false, null, 255) as the stopwatch
        // page's button colour row.
        color.items.add(new ColorSetting(getString(R.string.design_clock_text_color), false, null, 255));
        color.items.add(new AccentColorItem(getString(R.string.design_clock_block_color)));
        // The gravity row defaults to Gravity.CENTER.
        color.items.add(new GravitySetting(Gravity.CENTER));
        color.commit();

        TabBuilder touch = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // The title is read through the overridable leftBlockTitle(), so a subclass changes only
        // this row's label.
        touch.items.add(new ClickTimeItem(false, getString(leftBlockTitle())));
        touch.items.add(new ClickDateItem(false, getString(R.string.design_click_time_block_action)));
        touch.commit();
    }
}
