/*
 * Declares the design screen's settings tabs in order: background, font, head, alignment, clock
 * and touch event. Each tab is opened with addTab, given an icon and a title, filled with items
 * and committed. Items that need no arguments are added by class through addItem. Items that need
 * constructor arguments are created here and appended straight to the builder's items list.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 设计小部件
 */
public class DesignTabsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        // Every builder is committed after its last item is added and before the next tab is
        // started.
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundImageItem.class);
        background.items.add(new BgRadiusSeekbarFeature(4));
        background.commit();

        TabBuilder fontStyle = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontStyle.addItem(FontSizeItem.class);
        fontStyle.addItem(FontStyleItem.class);
        fontStyle.addItem(FontSizeRangeItem.class);
        fontStyle.commit();

        TabBuilder head = addTab(R.drawable.ic_tab_head, getString(R.string.design_head));
        head.addItem(HeadItem.class);
        head.items.add(new HeadMarginItem(20, 50, 50));
        head.commit();

        TabBuilder content = addTab(R.drawable.ic_tab_align, getString(R.string.design_align));
        content.addItem(AlignStartItem.class);
        content.addItem(DividerItem.class);
        content.commit();

        TabBuilder clockStyle = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        clockStyle.addItem(TextClockFormatItem.class);
        clockStyle.addItem(ClockItem.class);
        clockStyle.addItem(CustomClockFormatItem.class);
        clockStyle.commit();

        TabBuilder touchEvent = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // The touch tab holds one item, labelled from the string resources.
        touchEvent.items.add(new ClickActionItem(getString(R.string.design_click_action)));
        touchEvent.commit();
    }
}
