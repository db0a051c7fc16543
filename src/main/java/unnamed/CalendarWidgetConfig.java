/*
 * Builds the Calendar4x2 design tabs. The calendar tab holds CalendarPermissionItem, whose switch
 * starts the READ_CALENDAR request from this page. When a result arrives with that item's request
 * code, the page reselects the open tab so the switch reflects the outcome, then refreshes the
 * widget by serialId.
 */
package unnamed;

import android.view.Gravity;

import androidx.annotation.NonNull;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

/**
 * Design page of Calendar4x2Widget: background and gravity, fonts and accent, and the calendar tab (the calendar
 * permission, show lunar, first day of the week), which the widget's "not authorized" tap opens.
 */
public class CalendarWidgetConfig extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class);
        bgTab.addItem(BackgroundBlurItem.class);
        bgTab.addItem(BackgroundImageItem.class);
        bgTab.items.add(new BgRadiusSeekbarFeature(15));
        // The default gravity is top-left, combined as a bit mask.
        bgTab.items.add(new GravitySetting(Gravity.TOP | Gravity.LEFT));
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class);
        fontTab.addItem(FontStyleItem.class);
        // The accent row has its alpha label and 230 as its last argument.
        fontTab.items.add(new AccentColorItem(getString(R.string.design_accent_color), true, getString(R.string.design_accent_color_alpha), 230));
        // Each size row takes a label and three numbers: here 14, 4, 30; then 8, 4, 30; then 70,
        // 40, 120.
        fontTab.items.add(new FontSizeItem2(false, getString(R.string.design_calendar_font_size), 14, 4, 30));
        fontTab.items.add(new PaddingSetting(false, getString(R.string.design_lunar_font_size), 8, 4, 30));
        fontTab.items.add(new MonthFontSizeItem(false, getString(R.string.design_month_font_size), 70, 40, 120));
        fontTab.commit();

        TabBuilder calendarTab = addTab(R.drawable.ic_tab_calendar, getString(R.string.design_calendar));
        calendarTab.addItem(CalendarPermissionItem.class);
        // NextButtonItem is the row labelled show lunar, built with false twice.
        calendarTab.items.add(new NextButtonItem(false, getString(R.string.design_show_lunar), false));
        calendarTab.items.add(new FirstDayOfWeekSetting(false, getString(R.string.design_first_day_of_the_week), false, getString(R.string.design_monday), getString(R.string.design_sunday)));
        calendarTab.commit();
    }

    /** After the permission dialog: the rows show the new state and the widget reads the calendar. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs for every request code; only the calendar code leads to the rebind and the
        // refresh.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CalendarPermissionItem.REQUEST_CODE) {
            // Reselecting the current tab binds its rows again; without it the switch would keep
            // the state it had before the dialog.
            selectTab(selectedTab);
            // Runs whatever grantResults holds, whether or not access was given.
            AppWidgetCenter.INSTANCE.refresh(serialId);
        }
    }
}
