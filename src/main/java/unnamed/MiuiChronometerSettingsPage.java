/*
 * Builds two tabs of setting rows for a stopwatch widget's design page: background rows, then
 * colour, size and caption rows. Each tab is filled and committed before the next one is added.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the MIUI stopwatch (sizes in dp): background, colours of the time and buttons, sizes and caption. */
public class MiuiChronometerSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        // Built directly rather than added by class so that it can take the argument 15.
        background.items.add(new BgRadiusSeekbarFeature(15));
        background.commit();

        TabBuilder font = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        font.items.add(new AccentColorItem(getString(R.string.design_chronometer_color)));
        // Takes the same trailing arguments (false, null, 255) as the clock page's text colour
        // row.
        font.items.add(new ColorSetting(getString(R.string.design_chronometer_button_color), false, null, 255));
        font.items.add(new FontSizeItem2(false, getString(R.string.design_chronometer_size), 20, 10, 60));
        font.items.add(new FontSizeRangeItem(14, 6, 30));
        // Caption row: a title plus the default caption text from resources.
        font.items.add(new CustomTextItem(getString(R.string.custom_text), getString(R.string.touch_fish_ing)));
        font.commit();
    }
}
