package com.jalnezo.comm.widget.global.utils;

import android.content.Context;

/**
 * Static helpers of the app: the application context and small shared utilities.
 */
public class UsageStatsUtils {

    /** The application context, set by the Application when it is created. */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }
}
