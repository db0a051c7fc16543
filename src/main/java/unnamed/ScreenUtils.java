/*
 * Two static helpers that read the current resources: a large-screen test and a dp-to-pixel
 * conversion.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/** Screen facts for the design screen. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The landscape (fullscreen) design is offered on large screens: smallest width of 600 dp or more. */
    public static boolean supportsFullscreen(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** dp to pixels of that context's display. */
    public static float scaleSize(Context context, int dp) {
        // Example: with a display density of 2.0, 16 dp returns 32.0. The result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
