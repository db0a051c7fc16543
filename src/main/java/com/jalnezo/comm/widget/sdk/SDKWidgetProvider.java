/*
 * Base AppWidgetProvider for every home-screen size. Broadcasts with the routed click actions go
 * to AppWidgetCenter.dispatchClick. All other broadcasts take the framework's path to onUpdate,
 * onAppWidgetOptionsChanged and onDeleted. Each callback loads the center first, then finds the
 * slot's widget instance by id. Updates run on the center's render thread under goAsync, which
 * keeps the broadcast alive until every id has been handled.
 */
package com.jalnezo.comm.widget.sdk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseClockWidget;
import unnamed.RemoteWidgetView;

/**
 * The app's AppWidgetProvider: every home-screen provider extends it; declared itself as the receiver of the
 * routed taps. Updates render the slot's instance (AppWidgetCenter maps the id to it) off the main thread.
 */
public class SDKWidgetProvider extends AppWidgetProvider {

    public static final String ACTION_CLICK = RemoteWidgetView.ACTION_CLICK;
    public static final String ACTION_ITEM_CLICK = RemoteWidgetView.ACTION_ITEM_CLICK;
    /** The default tap in double-click mode. */
    public static final String ACTION_DEFAULT_CLICK = "com.jalnezo.comm.widget.sdk.DEFAULT_CLICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Click actions return before super, so AppWidgetProvider never sees them.
        if (ACTION_CLICK.equals(action) || ACTION_ITEM_CLICK.equals(action) || ACTION_DEFAULT_CLICK.equals(action)) {
            AppWidgetCenter.INSTANCE.dispatchClick(context, intent);
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        final PendingResult result = goAsync();
        final AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        center.ensureLoaded(context);
        // The runtime class name is used, so a subclass such as the 2x2 provider passes its own
        // name for the lookup.
        final String providerClassName = getClass().getName();
        center.renderThread.execute(new Runnable() {
            @Override
            public void run() {
                // All ids of one broadcast are handled in order on the single task.
                for (int id : appWidgetIds) {
                    BaseClockWidget widget = center.getHomeInstance(id, providerClassName);
                    widget.onResume();
                    // Only a widget whose onRefresh returns true is rendered right away.
                    if (widget.onRefresh(widget.getSettings())) {
                        center.renderNow(widget);
                    }
                }
                // null when the update did not come as a broadcast
                if (result != null) {
                    // finish comes after the loop, so the receiver stays alive while every id
                    // renders.
                    result.finish();
                }
            }
        });
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        AppWidgetCenter.INSTANCE.ensureLoaded(context);
        // An options change, such as a resize, goes to the instance's refresh on the receiver's
        // thread, not on the render thread.
        AppWidgetCenter.INSTANCE.getHomeInstance(appWidgetId, getClass().getName()).refresh();
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        AppWidgetCenter.INSTANCE.ensureLoaded(context);
        for (int id : appWidgetIds) {
            // Each removed id is dropped from the center one by one.
            AppWidgetCenter.INSTANCE.delete(id);
        }
    }
}
