/*
 * Posts each toast to the main looper, so background threads can show messages. The
 * string-resource form resolves the text first and always uses the short duration.
 */
package com.xxxlin.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/**
 * Toasts from any thread: shown on the main thread with the application context.
 */
public class ToastUtils {

    public static void show(CharSequence text, int duration) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(UsageStatsUtils.getAppContext(), text, duration).show());
    }

    public static void show(int stringRes) {
        show(UsageStatsUtils.getAppContext().getText(stringRes), Toast.LENGTH_SHORT);
    }
}
