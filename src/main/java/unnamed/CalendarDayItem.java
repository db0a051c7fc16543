/*
 * Immutable cell data. getDay rebuilds a Calendar from the timestamp in GMT+8, and isToday
 * compares that day's year and day-of-year with now in the device zone, for cells inside the month
 * only.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/** One cell of a month grid: the day number and the label under it (festival, solar term or lunar day). */
public class CalendarDayItem {

    public final String dayText;
    public final String label;
    /** Midnight of the day as lunar-java's Solar builds it (GMT+8); 0 for a blank cell. */
    public final long timestamp;
    public final int flag;
    public final boolean inMonth;

    public CalendarDayItem(String dayText, String label, long timestamp, int flag, boolean inMonth) {
        this.dayText = dayText;
        this.label = label;
        this.timestamp = timestamp;
        this.flag = flag;
        this.inMonth = inMonth;
    }

    /** The day as a Calendar in the zone the timestamp was made in. */
    public Calendar getDay() {
        // Must be the zone the timestamp was made in, or the date can shift by a day: midnight in
        // GMT+8 is 16:00 of the previous day in UTC.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        day.setTimeInMillis(timestamp);
        return day;
    }

    /** The cell is today's date (of the device's zone, as the grid's month is). */
    public boolean isToday() {
        // Cells outside the month never count as today, even when their date matches.
        if (!inMonth) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        Calendar day = getDay();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }
}
