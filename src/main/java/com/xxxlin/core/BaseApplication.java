/*
 * Lets any thread schedule work to run later on the main thread, through one shared Handler bound
 * to the main Looper.
 */
package com.xxxlin.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Base Application of the core library: main-thread helpers.
 */
public class BaseApplication extends Application {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs r on the main thread after delayMillis. */
    public static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }
}
