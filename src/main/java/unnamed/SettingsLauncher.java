/*
 * Starts a system settings activity for a given intent action. When no activity handles the
 * action, it logs the failure instead of crashing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Opens a system settings screen by its action. */
public final class SettingsLauncher {

    private SettingsLauncher() {
    }

    public static void launch(Context context, String action) {
        Intent intent = new Intent(action);
        // A new task is required when the context is not an Activity, for example an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.error("no settings screen for " + action);
        }
    }
}
