/*
 * Wraps the system calendar provider: a permission check, observer registration on the content
 * resolver, and a query of the Instances table for today. queryEvents appends
 * instances/when/begin/end to the URI it is given. The query needs READ_CALENDAR, so callers check
 * hasPermission first.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;

/** Today's events from the system calendar provider (READ_CALENDAR). */
public class CalendarProvider {

    /**
     * Column order sets the cursor indexes read in queryEvents: 0 title, 1 begin, 2 end, 3
     * all-day.
     */
    private static final String[] PROJECTION = {
            CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END, CalendarContract.Instances.ALL_DAY};

    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /** The provider of a "calendar_data_source": "mfr" (the default) is the phone's own calendar provider, the one source there is. */
    public static Uri buildUri(String source) {
        return CalendarContract.CONTENT_URI;
    }

    public static void registerObserver(Context context, Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        context.getContentResolver().registerContentObserver(uri, notifyForDescendants, observer);
    }

    public static void unregisterObserver(Context context, ContentObserver observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    /** The event instances between local midnight and the next, by start time. */
    public static ArrayList<CalendarEvent> queryEvents(Context context, Uri uri) {
        // Zeroing the time fields in the device zone gives a window from local midnight to the
        // next. Adding one DATE keeps a 23- or 25-hour day correct across a daylight-saving
        // change.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long begin = day.getTimeInMillis();
        day.add(Calendar.DATE, 1);
        // The provider expands recurring events into each occurrence that falls between the two
        // epoch-millisecond bounds.
        Uri instances = uri.buildUpon().appendPath("instances").appendPath("when")
                .appendPath(String.valueOf(begin)).appendPath(String.valueOf(day.getTimeInMillis())).build();
        ArrayList<CalendarEvent> events = new ArrayList<>();
        // try-with-resources closes the cursor. query may return null, which the loop treats as no
        // rows.
        try (Cursor cursor = context.getContentResolver().query(instances, PROJECTION, null, null,
                CalendarContract.Instances.BEGIN + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                // ALL_DAY is stored as an integer, and any nonzero value means all day.
                events.add(new CalendarEvent(cursor.getString(0), cursor.getLong(1), cursor.getLong(2), cursor.getInt(3) != 0));
            }
        }
        return events;
    }
}
