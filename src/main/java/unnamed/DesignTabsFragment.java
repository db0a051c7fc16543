package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 设计小部件
 */
public class DesignTabsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = newTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.add(BackgroundItem.class);
        background.add(BackgroundImageItem.class);
        // The radius seekbar is built with 4 here, while the style, music and panel screens pass
        // 15.
        background.items.add(new BgRadiusSeekbarFeature(4));
        background.commit();

        TabBuilder fontStyle = newTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontStyle.add(FontSizeItem.class);
        fontStyle.add(FontStyleItem.class);
        fontStyle.add(FontSizeRangeItem.class);
        fontStyle.commit();

        TabBuilder head = newTab(R.drawable.ic_tab_head, getString(R.string.design_head));
        head.add(HeadItem.class);
        // The only head tab item built with explicit values (20, 50, 50).
        head.items.add(new HeadMarginItem(20, 50, 50));
        head.commit();

        TabBuilder content = newTab(R.drawable.ic_tab_align, getString(R.string.design_align));
        content.add(AlignStartItem.class);
        content.add(DividerItem.class);
        content.commit();

        TabBuilder clockStyle = newTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        clockStyle.add(ClockFaceItem.class);
        clockStyle.add(ClockItem.class);
        clockStyle.add(ClockOptionItem.class);
        clockStyle.commit();

        TabBuilder touchEvent = newTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        touchEvent.items.add(new ClickActionItem(getString(R.string.design_click_action)));
        touchEvent.commit();
    }
}
