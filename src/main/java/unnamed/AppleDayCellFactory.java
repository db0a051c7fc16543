/*
 * Builds one RemoteViews cell per day of a month grid. Each cell gets the day-number size and has
 * its lunar line hidden. The number is then coloured by one rule: today first, then weekend days
 * of the shown month, else the plain colour. A null item yields a cell that is sized but has no
 * text.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.Calendar;

/** Month-grid cell of the Apple-style calendar: the day number only (dip size), weekends and today in their colours. */
public class AppleDayCellFactory implements CellFactory<CalendarDayItem> {

    public final BaseClockWidget widget;
    /**
     * Text size in dip, applied to every cell, empty ones included.
     */
    public final int textSize;
    public final int todayColor;
    public final int weekendColor;
    public final int textColor;

    public AppleDayCellFactory(BaseClockWidget widget, int textSize, int todayColor, int weekendColor, int textColor) {
        this.widget = widget;
        this.textSize = textSize;
        this.todayColor = todayColor;
        this.weekendColor = weekendColor;
        this.textColor = textColor;
    }

    @Override
    public RemoteWidgetView createCell(CalendarDayItem item, int position) {
        RemoteItemView cell = new RemoteItemView(widget, R.layout.appwidget_calendar_day_cell);
        cell.setTextViewTextSize(R.id.day_tv, TypedValue.COMPLEX_UNIT_DIP, textSize);
        cell.setViewVisibility(R.id.lunar_tv, View.GONE);
        // A null item keeps the size and the hidden lunar line but gets no text or colour.
        if (item == null) {
            return cell;
        }
        cell.setTextViewText(R.id.day_tv, item.dayText);
        int color = textColor;
        // Today wins even when it falls on a weekend.
        if (item.isToday()) {
            color = todayColor;
        } else if (item.inMonth) {
            // DAY_OF_WEEK runs from SUNDAY to SATURDAY, so only those two ends of the week count
            // as weekend.
            int week = item.getDay().get(Calendar.DAY_OF_WEEK);
            if (week == Calendar.SATURDAY || week == Calendar.SUNDAY) {
                color = weekendColor;
            }
        }
        cell.setTextColor(R.id.day_tv, color);
        return cell;
    }
}
