/*
 * Builds the card clock design page as four tabs: background, font, clock and touch. Each tab
 * comes from addTab with an icon and a title, is filled, and is committed before the next one
 * starts.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the card clock: what CardClockWidget reads. */
public class CardClockFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        // Unlike the stopwatch page, the radius item here is added by class with no argument, and
        // a shape item follows it in the same tab.
        background.addItem(BgRadiusSeekbarFeature.class);
        background.addItem(ShapeItem.class);
        background.commit();

        TabBuilder font = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        font.addItem(FontSizeItem.class);
        font.addItem(FontStyleItem.class);
        font.addItem(FontSizeRangeItem.class);
        font.commit();

        // The clock tab holds a single item, added by class.
        TabBuilder clock = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        clock.addItem(ClockItem.class);
        clock.commit();

        TabBuilder touch = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // Both touch items are built by hand, so each gets false and its own action label from the
        // string resources.
        touch.items.add(new ClickTimeItem(false, getString(R.string.design_click_time_action)));
        touch.items.add(new ClickDateItem(false, getString(R.string.design_click_date_action)));
        touch.commit();
    }
}
