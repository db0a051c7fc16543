/*
 * Builds six tabs in turn on one pattern. addTab returns a TabBuilder, items are added by class or
 * as configured instances, and the builder is committed before the next tab.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of BubbleTimeWidget: bubble, font, head, side, the count and the head's tap. */
public class BubbleTimeSettingsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundImageItem.class);
        // The radius row is given 4 here, where other pages pass 15 or add it by class.
        background.items.add(new BgRadiusSeekbarFeature(4));
        background.commit();

        TabBuilder font = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        font.addItem(FontSizeItem.class);
        font.items.add(new FontWeightItem(false));
        font.addItem(FontStyleItem.class);
        font.addItem(FontSizeRangeItem.class);
        font.commit();

        TabBuilder head = addTab(R.drawable.ic_tab_head, getString(R.string.design_head));
        head.addItem(HeadItem.class);
        // HeadMarginItem is built with the numbers 20, 60 and 50 rather than added by class.
        head.items.add(new HeadMarginItem(20, 60, 50));
        head.commit();

        TabBuilder align = addTab(R.drawable.ic_tab_align, getString(R.string.design_align));
        align.addItem(AlignStartItem.class);
        // GravityHelper is added by class, the same as the alignment feature before it.
        align.addItem(GravityHelper.class);
        align.commit();

        TabBuilder timer = addTab(R.drawable.ic_tab_timer, getString(R.string.design_timer));
        timer.addItem(TimerItem.class);
        // Both timer rows sit in one tab: TimerItem by class, and TogetherItem built with the
        // have_been_together_format string.
        timer.items.add(new TogetherItem(getString(R.string.have_been_together_format)));
        timer.commit();

        TabBuilder touch = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // The touch tab holds a single row, built with the design_click_action string.
        touch.items.add(new ClickActionItem(getString(R.string.design_click_action)));
        touch.commit();
    }
}
