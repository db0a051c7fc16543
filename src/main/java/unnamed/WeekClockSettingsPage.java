/*
 * Inherits the whole month-clock page and only swaps the left block's title for
 * design_click_week_action.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the weekday and time clock: as the month clock's, the left block shows the weekday. */
public class WeekClockSettingsPage extends MonthClockSettingsPage {

    @Override
    public int leftBlockTitle() {
        return R.string.design_click_week_action;
    }
}
