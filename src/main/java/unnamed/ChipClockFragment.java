/*
 * Builds the chip clock's design page as six tabs: background, font, head, alignment, clock and
 * touch. Most rows are added by class through addItem; only the touch row is built directly, so it
 * can be given its own title. Each tab is committed before the next one is created.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the chip clock: what ChipClockWidget reads. */
public class ChipClockFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundImageItem.class);
        background.commit();

        TabBuilder font = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        font.addItem(FontSizeItem.class);
        font.addItem(FontStyleItem.class);
        font.addItem(FontSizeRangeItem.class);
        font.commit();

        TabBuilder head = addTab(R.drawable.ic_tab_head, getString(R.string.design_head));
        head.addItem(HeadItem.class);
        head.commit();

        TabBuilder align = addTab(R.drawable.ic_tab_align, getString(R.string.design_align));
        // AlignStartItem picks the chip's side, and GravityHelper gives the vertical gravity that
        // ChipRemoteViews applies only to left and right chips.
        align.addItem(AlignStartItem.class);
        align.addItem(GravityHelper.class);
        align.commit();

        TabBuilder clock = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        // The three clock rows are added in this order: text clock format, clock, and custom
        // format.
        clock.addItem(TextClockFormatItem.class);
        clock.addItem(ClockItem.class);
        clock.addItem(CustomClockFormatItem.class);
        clock.commit();

        TabBuilder touch = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // ClickActionItem built with a title still stores under "launch", so the head tap shares
        // the key of the general tap action.
        touch.items.add(new ClickActionItem(getString(R.string.design_click_head_action)));
        touch.commit();
    }
}
