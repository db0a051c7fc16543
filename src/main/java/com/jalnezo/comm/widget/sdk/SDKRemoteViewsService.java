/*
 * Feeds the rows of a widget's collection view. The service builds one Factory per intent from its
 * "_system_widget_id" extra (default -1) and its "_tag" extra. On each data refresh the Factory
 * asks AppWidgetCenter for the slot's widget instance, gets that widget's adapter for the tag and
 * the render args, and loads the items. getCount, getViewAt and getViewTypeCount then read the
 * adapter, args and items fields. The list starts empty, so before the first refresh the factory
 * reports no rows.
 */
package com.jalnezo.comm.widget.sdk;

import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.Collections;
import java.util.List;

import unnamed.BaseClockWidget;
import unnamed.WidgetAdapter;
import unnamed.WidgetRenderArgs;

/**
 * Rows of the widgets' collection views: the slot's instance gives the adapter of the tag (createAdapter).
 */
public class SDKRemoteViewsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new Factory(intent.getIntExtra("_system_widget_id", -1), intent.getStringExtra("_tag"));
    }

    class Factory implements RemoteViewsFactory {
        private final int systemWidgetId;
        private final String tag;
        private WidgetAdapter<Object> adapter;
        private WidgetRenderArgs args;
        private List<?> items = Collections.emptyList();

        Factory(int systemWidgetId, String tag) {
            this.systemWidgetId = systemWidgetId;
            this.tag = tag;
        }

        @Override
        public void onCreate() {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onDataSetChanged() {
            AppWidgetCenter center = AppWidgetCenter.INSTANCE;
            // The center is loaded before the instance lookup, just as the provider loads it
            // before each of its lookups.
            center.ensureLoaded(SDKRemoteViewsService.this);
            BaseClockWidget widget = center.getHomeInstance(systemWidgetId);
            adapter = widget.createAdapter(tag);
            args = center.homeArgs(widget);
            // adapter, args and items are replaced together, so later getViewAt calls see one
            // consistent load.
            items = adapter.loadItems(args);
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // position indexes the list from the last onDataSetChanged, and the item is handed to
            // the adapter with the args from that same call.
            return adapter.createItemView(args, position, items.get(position));
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Before the first refresh there is no adapter yet, so one view type is reported.
            return adapter == null ? 1 : adapter.getViewTypeCount();
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, and hasStableIds returns false, so the host does not rely on
            // them to match rows across reloads.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
