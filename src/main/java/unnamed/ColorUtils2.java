/*
 * Collects unrelated static helpers: launching a URI or app, checking notification-listener
 * access, accent and alpha-percent arithmetic, calendar-day counts, dp conversion, opening
 * settings screens, a login prompt, clipboard copy and storage sizes. None of them keep state;
 * each takes the Context it needs.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.login.LoginActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.util.Calendar;
import android.os.Environment;
import android.os.StatFs;

/** Static helpers of the widgets. */
public final class ColorUtils2 {

    private ColorUtils2() {
    }

    /** Starts what a "launch" setting names: a URI (scheme://...) or the package name of an app. */
    public static void launchTarget(Context context, String launch) {
        // A "://" marks a URI opened with ACTION_VIEW. Anything else is treated as a package name,
        // whose launch intent is null when no such app or launchable activity exists.
        Intent intent = launch.contains("://")
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(launch))
                : context.getPackageManager().getLaunchIntentForPackage(launch);
        if (intent == null) {
            AppLog.error("nothing to launch for " + launch);
            return;
        }
        // Required for starting an activity from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A URI that nothing handles fails here and is only logged.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.error("nothing to launch for " + launch);
        }
    }

    /** Whether the notification listener serviceCls of this app is enabled in the system settings. */
    public static boolean isServiceEnabled(Context context, Class<?> serviceCls) {
        // The setting holds flattened component names separated by colons; it is null when none
        // are enabled.
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabled == null) {
            return false;
        }
        String component = new ComponentName(context, serviceCls).flattenToString();
        for (String item : enabled.split(":")) {
            // An exact match on the flattened name of this app's component.
            if (component.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** The app's accent colour at that alpha (0..255): the wash laid over the music card's background. */
    public static int getAccentColor(Context context, int alpha) {
        int accent = context.getResources().getColor(com.example.raccoon.dialogwidget.R.color.colorAccent, null);
        // Alpha is clamped to 0..255 before shifting, so 300 becomes 255 and -5 becomes 0.
        return (Math.max(0, Math.min(255, alpha)) << 24) | (accent & 0xFFFFFF);
    }

    /** An alpha byte (0..255) as a percent (0..100). */
    public static int alphaToPercent(int alpha) {
        // 128 gives round(50.2) = 50.
        return Math.round(alpha * 100f / 255f);
    }

    /** A percent (0..100) as an alpha byte (0..255). */
    public static int percentToAlpha(int percent) {
        // 50 gives round(127.5) = 128, so 128 → 50 → 128 round-trips.
        return Math.round(percent * 255f / 100f);
    }

    /** Whole calendar days between that moment's local date and today, counted up or down (never negative). */
    public static long daysSince(long timeMillis) {
        // Dividing by a day's length and rounding absorbs 23- and 25-hour days. A moment late
        // yesterday gives 1; a moment tomorrow gives -1, which abs turns into 1.
        long days = Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(timeMillis)) / 86400000.0);
        return Math.abs(days);
    }

    private static long startOfDay(long timeMillis) {
        // Uses the default time zone, so days follow the device's local calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** dp to whole pixels of that context's display. */
    public static int dpToPx(Context context, int dp) {
        // The cast truncates: 3 dp at density 2.75 is 8.25 px, giving 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Opens the system screen of a grid shortcut. */
    public static void launchShortcut(Context context, ShortcutItem item) {
        // Shortcuts and quick-start items both carry a settings action that is passed straight on.
        IntentLauncher.openSettingsAction(context, item.action);
    }

    /** Opens the system screen of a quick-start item. */
    public static void openItem(Context context, QuickStartItem item) {
        IntentLauncher.openSettingsAction(context, item.action);
    }

    /** "Please log in": the positive button opens the login page; the dialog is not shown yet. */
    public static CommAlertDialog createLoginDialog(Context context) {
        CommAlertDialog dialog = new CommAlertDialog(context);
        dialog.setTitle(R.string.please_login);
        // Opens the login page first, then dismisses the prompt.
        dialog.setPositiveButton(R.string.check_in_go_login, (d, v) -> {
            context.startActivity(new Intent(context, LoginActivity.class));
            d.alertDialog.dismiss();
        });
        return dialog;
    }

    /** Puts the text on the system clipboard. */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed to "text"; the previous clip is replaced.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Free bytes of the internal storage (the data partition). */
    public static long getAvailableStorage() {
        // A new StatFs is created per call, so the figures reflect the moment of the call.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** Size in bytes of the internal storage (the data partition). */
    public static long getTotalStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }
}
