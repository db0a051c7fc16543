/*
 * Writes debug and error lines under one tag; String.valueOf makes a null message log as the text
 * "null" instead of failing.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log.
 */
public class AppLog {

    private static final String TAG = "DialogWidget";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
