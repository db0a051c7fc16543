package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

/** Static helpers of the widgets. */
public final class ColorUtils2 {

    private ColorUtils2() {
    }

    /** Starts what a "launch" setting names: a URI (scheme://...) or the package name of an app. */
    public static void launchTarget(Context context, String launch) {
        Intent intent = launch.contains("://")
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(launch))
                : context.getPackageManager().getLaunchIntentForPackage(launch);
        if (intent == null) {
            Logger2.error("nothing to launch for " + launch);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.error("nothing to launch for " + launch);
        }
    }

    /** Puts the text on the system clipboard. */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Free bytes of the internal storage (the data partition). */
    public static long getAvailableStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** Size in bytes of the internal storage (the data partition). */
    public static long getTotalStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }
}
