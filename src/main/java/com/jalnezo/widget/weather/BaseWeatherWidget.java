/*
 * Renders weather widgets from a cache in store keyed by server and city, and keeps that cache
 * fresh in the background. Each render reads the cached JSON and the failure flag and passes them,
 * with a hint string, to the subclass's createRemoteView; the same render calls refreshWeather,
 * which queues a fetch once the stored time is older than MAX_AGE. Fetches run one at a time on
 * the shared FETCH thread, and FETCHING stops the same widget and key from being queued twice. A
 * finished fetch writes data, flag and time, then asks AppWidgetCenter to refresh the widget,
 * which renders again from the new cache.
 */
package com.jalnezo.widget.weather;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseClockWidget;
import unnamed.AppLog;
import unnamed.RandomRange;
import unnamed.RemoteWidgetView;
import unnamed.WeatherCityItem;
import unnamed.WeatherClient;
import unnamed.WeatherSource;
import unnamed.WidgetRenderArgs;

/**
 * The weather widgets: each render shows the weather of the set city cached in store (per server and city), or
 * null and a hint (no city / loading / fetch failed). A render finding the cache older than 30 minutes fetches
 * again; a forced refresh (the widget's tap) fetches at once. The last weather stays when a fetch fails.
 */
public abstract class BaseWeatherWidget extends BaseClockWidget {

    /** How long a fetched weather (or a failed fetch) holds before a render fetches again. */
    public static final long MAX_AGE = 30 * 60 * 1000L;

    /**
     * One worker thread for all weather widgets, so fetches queue in order rather than running in
     * parallel.
     */
    static final ExecutorService FETCH = Executors.newSingleThreadExecutor();
    /**
     * Holds serialId/cacheKey entries for fetches that are queued or running; it is a concurrent
     * set because the render thread adds entries and the FETCH thread removes them.
     */
    private static final Set<String> FETCHING = ConcurrentHashMap.newKeySet();

    public BaseWeatherWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Subclasses draw the widget; weatherData is null when there is no city or nothing is cached
     * yet, and hint says which case applies.
     */
    public abstract RemoteWidgetView createRemoteView(WidgetRenderArgs args, Weather weatherData, String hint);

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        if (!hasWeatherCity(settings)) {
            return createRemoteView(args, null, context.getString(R.string.weather_hint_no_city));
        }
        // Runs before the cache is read; a fetch started here finishes later and triggers a new
        // render, so this render still shows the previous value.
        refreshWeather(settings, false);
        String key = cacheKey(settings);
        // Gson returns null for a null string, so an empty cache gives weather null and the
        // loading hint.
        Weather weather = new Gson().fromJson(store.getString(key, null), Weather.class);
        boolean failed = Boolean.parseBoolean(store.getString(key + "_failed", "false"));
        // A failed last fetch only changes the hint; any cached weather is still passed along.
        return createRemoteView(args, weather, context.getString(failed ? R.string.weather_hint_failed : R.string.weather_hint_loading));
    }

    public boolean hasWeatherCity(RandomRange settings) {
        return !TextUtils.isEmpty(WeatherCityItem.getCity(settings));
    }

    /** Fetches off the main thread when forced or the cache is stale, stores the answer, then re-renders. */
    public void refreshWeather(RandomRange settings, boolean force) {
        if (!hasWeatherCity(settings)) {
            return;
        }
        final String server = WeatherSource.getServer(settings);
        final String city = WeatherCityItem.getCity(settings);
        final String key = cacheKey(settings);
        // With no stored time the default 0 makes the age huge, so the first render always
        // fetches. Example: stored 1,000,000 and now 2,000,000 gives an age of 1,000,000, below
        // 1,800,000, so no fetch.
        if (!force && System.currentTimeMillis() - store.getLong(key + "_time", 0) < MAX_AGE) {
            return;
        }
        final String running = serialId + "/" + key;
        // add returns false when the same widget and key are already queued, so repeated renders
        // during a slow fetch queue nothing more.
        if (!FETCHING.add(running)) {
            return;
        }
        FETCH.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // On failure this write is skipped, so the last cached weather survives and
                    // shows with the failed hint.
                    store.putString(key, new Gson().toJson(WeatherClient.fetch(server, city)));
                    store.putBoolean(key + "_failed", false);
                } catch (IOException e) {
                    AppLog.error("weather fetch failed: " + e);
                    store.putBoolean(key + "_failed", true);
                }
                // The time is stamped after a failure too, so renders retry a failing server at
                // most once per MAX_AGE; a forced refresh still bypasses that.
                store.putLong(key + "_time", System.currentTimeMillis());
                // The entry is removed before the refresh request, so the render it triggers may
                // start a new fetch if one is due.
                FETCHING.remove(running);
                AppWidgetCenter.INSTANCE.refresh(serialId);
            }
        });
    }

    /**
     * A change of server or city selects a different cache entry; for example, server s and city c
     * give weather_s_c.
     */
    private static String cacheKey(RandomRange settings) {
        return "weather_" + WeatherSource.getServer(settings) + "_" + WeatherCityItem.getCity(settings);
    }

    /** Opens the design page at the tab titled tabTitle. */
    public PendingIntent createPendingIntent(String tabTitle) {
        // PendingIntents that differ only in extras are told apart by request code, and
        // FLAG_UPDATE_CURRENT would otherwise overwrite a matching one's extras; each call takes
        // its code from UsageStatsUtils.nextRequestCode.
        return PendingIntent.getActivity(context, UsageStatsUtils.nextRequestCode(), designIntent(tabTitle),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Opens the design page at its touch-event tab. */
    public PendingIntent createTouchPendingIntent() {
        return createPendingIntent(context.getString(R.string.design_touch_event));
    }
}
