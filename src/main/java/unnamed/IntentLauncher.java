/*
 * Starts system Settings screens and two WeChat pages, each with its own fallback. Settings
 * actions fall back to the main Settings screen, and WeChat pages fall back to a toast.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.example.raccoon.dialogwidget.R;
import com.xxxlin.core.utils.ToastUtils;

/** Starts system settings screens and WeChat's scanner / payment code. */
public final class IntentLauncher {

    /**
     * The WeChat package. Both component class names are built from it.
     */
    static final String WECHAT = "com.tencent.mm";

    private IntentLauncher() {
    }

    /** Opens that Settings action; where the device has no such screen, the main Settings screen. */
    public static void openSettingsAction(Context context, String action) {
        try {
            context.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openWechatScan(Context context) {
        // Targets LauncherUI explicitly with the scanner-shortcut extra set to true.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setComponent(new ComponentName(WECHAT, WECHAT + ".ui.LauncherUI"))
                .putExtra("LauncherUI.From.Scaner.Shortcut", true);
        openWechat(context, intent);
    }

    public static void openWechatPayment(Context context) {
        // Targets the offline wallet activity explicitly with key_entry_scene set to 2.
        Intent intent = new Intent()
                .setComponent(new ComponentName(WECHAT, WECHAT + ".plugin.offline.ui.WalletOfflineCoinPurseUI"))
                .putExtra("key_entry_scene", 2);
        openWechat(context, intent);
    }

    /** WeChat's page, or a toast when WeChat is missing or refuses the page. */
    private static void openWechat(Context context, Intent intent) {
        // NEW_TASK allows starting from a non-Activity context. CLEAR_TOP is added to the same
        // intent before it starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            ToastUtils.show(R.string.quick_wechat_missing);
        }
    }
}
