/*
 * Builds a calendar content URI that ends in the current epoch milliseconds and starts a VIEW
 * intent for it. A missing handler is reported as false.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the phone's calendar app. */
public class CalendarAppLauncher {

    /** Opens the calendar app at now; false when no app handles it. */
    public static boolean openCalendarApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("content://com.android.calendar/time/" + System.currentTimeMillis()));
        // NEW_TASK lets a context that is not an activity, such as a widget's, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
