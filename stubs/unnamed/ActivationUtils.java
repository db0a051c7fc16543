package unnamed;

import android.content.Context;

/**
 * STAND-IN for the paid-activation (billing) check, whose service cannot be had here. It answers "not active":
 * nothing in the app activates it; only a test's own call to setActive changes the answer.
 */
public final class ActivationUtils {

    private static boolean active = false;

    private ActivationUtils() {
    }

    public static boolean isActive(Context context) {
        return active;
    }

    /** For tests only: sets what isActive answers. */
    public static void setActive(boolean value) {
        active = value;
    }
}
