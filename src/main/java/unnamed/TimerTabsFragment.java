/*
 * Declares the timer widget's settings tabs: background, font, timer and shape. Each is built with
 * addTab, filled and committed in that order. The timer tab gets a custom title, passing the
 * countdown string as its second argument, and a creation-time item with the key "create_time".
 * Argument-free items are added by class; the others are constructed here.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 设计标签
 */
public class TimerTabsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        // Here the radius seekbar is added by class, not constructed with an argument.
        background.addItem(BgRadiusSeekbarFeature.class);
        background.commit();

        TabBuilder fontStyle = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontStyle.addItem(FontSizeItem.class);
        fontStyle.addItem(FontStyleItem.class);
        fontStyle.items.add(new FontSizeRangeItem(14, 6, 30));
        fontStyle.commit();

        TabBuilder timerTab = addTab(R.drawable.ic_tab_timer, getString(R.string.design_timer));
        timerTab.items.add(new CustomTextItem(getString(R.string.custom_widget_title), getString(R.string.count_down)));
        timerTab.items.add(new CreateTimeItem(false, "create_time"));
        timerTab.commit();

        TabBuilder styleTab = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        styleTab.addItem(ShapeItem.class);
        styleTab.addItem(ShapeCornerItem.class);
        styleTab.commit();
    }
}
