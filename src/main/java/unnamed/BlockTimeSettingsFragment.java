/*
 * Builds the background, font and timer tabs. Each TabBuilder collects items, added by class or as
 * configured instances, and is committed before the next tab starts.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of BlockTimeWidget: background, font, and the count (title, start date, progress bar). */
public class BlockTimeSettingsFragment extends BaseSettingsFragment {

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
        // Here FontSizeRangeItem is given explicit numbers, 14, 6 and 30, where other pages add it
        // by class.
        font.items.add(new FontSizeRangeItem(14, 6, 30));
        font.commit();

        TabBuilder timer = addTab(R.drawable.ic_tab_timer, getString(R.string.design_timer));
        // The title row takes the custom_widget_title label and the we_are_in_this_together
        // string.
        timer.items.add(new CustomTextItem(getString(R.string.custom_widget_title), getString(R.string.we_are_in_this_together)));
        timer.addItem(TimerItem.class);
        timer.addItem(ProgressStyleItem.class);
        timer.commit();
    }
}
