/*
 * Application class: on start it publishes itself in a static field, gives UsageStatsUtils the
 * application context and initializes MMKV; it can also redraw every placed widget through
 * AppWidgetCenter.
 */
package com.example.raccoon.dialogwidget.app;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.tencent.mmkv.MMKV;

/**
 * The application: sets up the shared context and the key-value store before any screen or widget runs.
 */
public class App extends BaseApp {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UsageStatsUtils.appContext = getApplicationContext();
        // MMKV must be initialized before any store is opened, so this runs at application start.
        MMKV.initialize(this);
    }

    /**
     * Runs once the user has agreed to the privacy policy: until then every placed widget shows the privacy
     * tip, so all of them are drawn again.
     */
    public void initSdk() {
        refreshAllWidgets();
    }

    /** Redraws every placed widget. */
    public void refreshAllWidgets() {
        AppWidgetCenter.INSTANCE.refreshAll();
    }
}
