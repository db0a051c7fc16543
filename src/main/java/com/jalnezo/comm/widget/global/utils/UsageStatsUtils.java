/*
 * Static helpers shared across the app: a holder for the application context, a source of
 * PendingIntent request codes, and small routines for sorting to-dos, storing bitmaps as PNG
 * files, rescaling display metrics, counting check-ins and hashing bytes into cache keys. The
 * helpers share no state except appContext and the request-code counter; appContext stays null
 * until something assigns it, and getAppContext returns null before then.
 */
package com.jalnezo.comm.widget.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;

import com.jalnezo.widget.todo.bean.ToDoItemBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static helpers of the app: the application context and small shared utilities.
 */
public class UsageStatsUtils {

    /** The application context, set by the Application when it is created. */
    public static Context appContext;

    /**
     * Seeds the counter from the low 24 bits of the clock, so codes start at a different value in
     * each process while staying far below Integer.MAX_VALUE: the seed is at most 16777215.
     */
    private static final AtomicInteger requestCode = new AtomicInteger((int) (System.currentTimeMillis() & 0xFFFFFF));

    public static Context getAppContext() {
        return appContext;
    }

    /** A new PendingIntent request code on every call, so PendingIntents of different views never replace each other. */
    public static int nextRequestCode() {
        // Atomic, so concurrent callers always get distinct codes within one process.
        return requestCode.incrementAndGet();
    }

    /** Orders to-dos by their sort position (stable: equal positions keep their stored order). */
    public static void sortList(List<ToDoItemBean> items) {
        // Collections.sort is a stable merge sort, which is what keeps equal positions in list
        // order; Integer.compare avoids the overflow that subtracting could cause.
        Collections.sort(items, (a, b) -> Integer.compare(a.getSort(), b.getSort()));
    }

    /** The bitmap kept in that file; null if there is none. */
    public static Bitmap load(File file) {
        // A missing path or a directory gives null without decoding; a file that exists but cannot
        // be decoded also gives null from decodeFile.
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /** Keeps the bitmap in that file (PNG). */
    public static void save(File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect. Open or write failures are only
            // logged and the caller is not told.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            unnamed.AppLog.error("not saved: " + file + " " + e);
        }
    }

    public static void delete(File file) {
        file.delete();
    }

    /**
     * Rescales target's display metrics so that the source screen's width spans designWidthDp dp
     * (the catalogue draws its thumbnails at that scale); the font scale is kept.
     */
    public static void applyScale(Context source, Context target, float designWidthDp) {
        DisplayMetrics from = source.getResources().getDisplayMetrics();
        DisplayMetrics to = target.getResources().getDisplayMetrics();
        // Example: a 1080 px wide source and designWidthDp 360 give density 3.0 and densityDpi 480
        // (3.0 × 160).
        float density = from.widthPixels / designWidthDp;
        // The font scale is read before density is overwritten so the user's text size survives:
        // scaledDensity 3.3 over density 3.0 keeps 1.1, giving 3.3 again at the new density.
        float fontScale = to.scaledDensity / to.density;
        to.density = density;
        to.scaledDensity = density * fontScale;
        to.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    /** How many days a check-in log (12 comma-separated months) marks as checked. */
    public static long countCheckIns(String log) {
        long count = 0;
        // Counts every occurrence of the marker across the whole string, all months together; a
        // null or empty log gives 0.
        for (int i = 0; log != null && i < log.length(); i++) {
            if (log.charAt(i) == CheckInLog.CHECK_IN) {
                count++;
            }
        }
        return count;
    }

    /** The cache key of some bytes: their MD5 as 32 hex digits. */
    public static String cacheBytes(byte[] bytes) {
        try {
            // Signum 1 reads the digest as non-negative, and %032x restores leading zeros
            // BigInteger would drop, so keys are always 32 characters.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
