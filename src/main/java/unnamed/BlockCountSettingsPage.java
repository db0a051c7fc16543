/*
 * Builds three tabs through addTab and TabBuilder. Each tab gets items either by class or as
 * constructed instances, and is committed before the next tab starts.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of BlockCountToolWidget: background colour and alpha, font, title. */
public class BlockCountSettingsPage extends BaseSettingsFragment {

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

        TabBuilder count = addTab(R.drawable.ic_tab_count, getString(R.string.design_count));
        // The title item is constructed directly so it can take its two strings: the widget-title
        // label and design_counter.
        count.items.add(new CustomTextItem(getString(R.string.custom_widget_title), getString(R.string.design_counter)));
        count.commit();
    }
}
