/*
 * Builds the check-in widget's design page as background, font and check-in tabs. Each tab is
 * filled and then committed before the next is made. The last tab mixes a text setting with two
 * rows that only open other activities.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.check.in.activity.CheckInFinishActivity;
import com.jalnezo.widget.check.in.activity.CheckSortActivity;

/** Design page of CheckInWidget: background, font colour and size, the header text, and the item pages. */
public class CheckInWidgetConfig extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class);
        bgTab.addItem(BackgroundImageItem.class);
        // This widget passes 15 to BgRadiusSeekbarFeature, where the chat page passes 4.
        bgTab.items.add(new BgRadiusSeekbarFeature(15));
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class);
        fontTab.addItem(FontStyleItem.class);
        // Built with explicit arguments 14, 6 and 30 instead of the no-argument form that addItem
        // uses on other pages.
        fontTab.items.add(new FontSizeRangeItem(14, 6, 30));
        fontTab.commit();

        TabBuilder checkInTab = addTab(R.drawable.ic_tab_info, getString(R.string.check_in_design));
        // The header text row is titled custom_widget_title and given today_check as its second
        // argument.
        checkInTab.items.add(new CustomTextItem(getString(R.string.custom_widget_title), getString(R.string.today_check)));
        // These two rows store nothing; they open the sort and finished-items activities through
        // CheckInPageItem.
        checkInTab.items.add(new CheckInPageItem(getString(R.string.check_in_sort), CheckSortActivity.class));
        checkInTab.items.add(new CheckInPageItem(getString(R.string.check_in_finished), CheckInFinishActivity.class));
        checkInTab.commit();
    }
}
