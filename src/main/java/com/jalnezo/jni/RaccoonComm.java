/*
 * Offers two static helpers: the login state read from BaseApp.account, and the mean luma of a
 * bitmap.
 */
package com.jalnezo.jni;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.jalnezo.comm.widget.global.app.BaseApp;

/** The app's small common helpers (once a native bridge): login state and the grey level of a picture. */
public class RaccoonComm {

    public static boolean isLogin() {
        return BaseApp.account.isLoggedIn();
    }

    /** The mean grey level (0 black .. 255 white) of the bitmap's opaque pixels; 0 without a bitmap. */
    public static int getGrey(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // All w * h pixels are read into one array at once. A 1000x1000 bitmap, for example, needs
        // 4 MB.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The sum is a long, so it cannot overflow on large bitmaps. An int sum could pass its
        // limit at about 8.4 million white pixels.
        long sum = 0;
        int count = 0;
        for (int p : pixels) {
            // Fully transparent pixels are skipped, so empty areas do not pull the mean toward
            // black.
            if (Color.alpha(p) > 0) {
                // Integer luma uses per-mille weights 299, 587 and 114. Pure red (255, 0, 0) gives
                // 255 * 299 / 1000 = 76, and white gives 255.
                sum += (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                count++;
            }
        }
        // A bitmap whose pixels are all transparent returns 0, the same as having no bitmap.
        return count == 0 ? 0 : (int) (sum / count);
    }
}
