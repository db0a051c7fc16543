package unnamed;

import android.app.Activity;

/** Screen facts for the design screen. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The landscape (fullscreen) design is offered on large screens: smallest width of 600 dp or more. */
    public static boolean supportsFullscreen(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
