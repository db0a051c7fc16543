/*
 * Immutable event record. getTime formats the span with a new HH:mm formatter on every call, using
 * the device's locale and time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** One of today's events in the system calendar. */
public class CalendarEvent {

    public final String title;
    public final long begin;
    public final long end;
    public final boolean allDay;

    public CalendarEvent(String title, long begin, long end, boolean allDay) {
        this.title = title;
        this.begin = begin;
        this.end = end;
        this.allDay = allDay;
    }

    public String getTitle() {
        return title;
    }

    /** "全天" for an all-day event, else "HH:mm-HH:mm". */
    public String getTime() {
        if (allDay) {
            return "全天";
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Only times are shown, so an event crossing midnight reads, for example, 23:00-01:00.
        return format.format(new Date(begin)) + "-" + format.format(new Date(end));
    }
}
