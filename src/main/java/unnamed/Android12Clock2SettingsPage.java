/*
 * Sets up three tabs for this clock: background; the dial-colour choice plus padding; and the tap
 * action. The nested item stores the dial colour under clock_style as an index from 0 to 7.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of Android 12 clock #2: background, dial colour (clock_style), clock padding, tap action. */
public class Android12Clock2SettingsPage extends BaseSettingsFragment {

    /** Dial colour of Android12Clock2Widget: 0 black, 1 white, 2 blue, 3 brown, 4 green, 5 pink, 6 purple, 7 yellow. */
    public static class ClockStyleItem extends ChoiceFeature<Integer> {
        public ClockStyleItem() {
            // Values and labels pair by position, so both arrays must keep the same length and
            // order; 0, black, is the default.
            super("clock_style", R.string.design_clock_style, Integer.class, 0,
                    new Integer[]{0, 1, 2, 3, 4, 5, 6, 7},
                    new int[]{R.string.design_clock_black, R.string.design_clock_white, R.string.design_clock_blue,
                            R.string.design_clock_brown, R.string.design_clock_green, R.string.design_clock_pink,
                            R.string.design_clock_purple, R.string.design_clock_yellow});
        }
    }

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        background.addItem(BgRadiusSeekbarFeature.class);
        background.commit();

        TabBuilder clock = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        // The choice is built from its class, the same way as the background rows above.
        clock.addItem(ClockStyleItem.class);
        clock.items.add(new FontSizeItem2(true, getString(R.string.design_clock_padding), 8, 0, 32));
        clock.commit();

        TabBuilder touch = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        touch.addItem(ClickActionItem.class);
        touch.commit();
    }
}
