/*
 * Renders a scrollable list of quick-start items whose grid width follows the column-count
 * setting. buildRemoteViews builds the frame: it picks a layout, applies background and padding,
 * and binds the list to the remote adapter key "quick_start", with the refresh button as the empty
 * view. The inner factory supplies the rows. It reads comma-separated item ids from the settings,
 * falls back to default items when none parse, and puts each item as JSON into its row's click
 * intent. onItemClick decodes that JSON and opens the item, and createView repeats the same build
 * in-process with a local adapter.
 */
package com.jalnezo.widget.quick.start;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.widget.quick.start.databinding.AppwidgetQuickStartListCol1Binding;

import java.util.List;

import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BaseListFactory;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.FontSizeItem2;
import unnamed.LayoutView;
import unnamed.ListLayoutSettings;
import unnamed.NextButtonItem;
import unnamed.PaddingSetting;
import unnamed.ParentLayoutView;
import unnamed.QuickListView;
import unnamed.QuickStartItem;
import unnamed.QuickStartItemParser;
import unnamed.QuickStartListFragment;
import unnamed.QuickStartPrefs;
import unnamed.RandomRange;
import unnamed.RefreshButtonView;
import unnamed.RemoteItemView;
import unnamed.RemoteListAdapter;
import unnamed.RemoteListFactory;
import unnamed.RemoteWidgetView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        previewHeight = 2,
        previewWidth = 2,
        needHeight = 2,
        needWidth = 2,
        searchId = 1010,
        widgetDescription = "",
        widgetId = 10,
        widgetName = "一键启动#2"
)
@WidgetBinding(QuickStartListFragment.class)
public class ListQuickStartWidget extends BaseClockWidget {
    public ListQuickStartWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public RemoteListFactory createAdapter(String action) {
        // The action is ignored; every call gets a new factory, so factories share no state except
        // through the outer widget.
        return new QuickStartListFactory();
    }

    @Override
    public View createView(WidgetRenderArgs args) {
        RemoteWidgetView remoteViews = buildRemoteViews(args);
        // The remote layout is turned into a real view so the list can take a local adapter;
        // loadData is called before the adapter is attached.
        View rootView = remoteViews.apply(args.context, null);
        AppwidgetQuickStartListCol1Binding viewBinding = AppwidgetQuickStartListCol1Binding.bind(rootView);
        RemoteListAdapter adapter = new RemoteListAdapter(args, new QuickStartListFactory());
        adapter.loadData();
        viewBinding.quickList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // The preview is a fixed drawable chosen only by the night flag, so no list settings
        // affect it.
        ImageView imageView = new ImageView(UsageStatsUtils.getAppContext());
        int id = args.isNight ? R.drawable.appwidget_quick_start_preview_grid_night : R.drawable.appwidget_quick_start_preview_grid;
        imageView.setImageResource(id);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange params = args.settings;
        int c = ListLayoutSettings.getColumnCount(params);
        // Columns 1, 2, 4 and 5 have their own layouts; any other count, including 3, 0 or 6,
        // falls through to the three-column layout, so c = 6 renders like c = 3.
        int layoutId = c == 1 ? R.layout.appwidget_quick_start_list_col_1 : c == 2 ? R.layout.appwidget_quick_start_list_col_2 : c == 4 ? R.layout.appwidget_quick_start_list_col_4 : c == 5 ? R.layout.appwidget_quick_start_list_col_5 : R.layout.appwidget_quick_start_list_col_3;
        RemoteItemView remoteItemView = new RemoteItemView(this, layoutId);
        ParentLayoutView parentLayout = new ParentLayoutView(remoteItemView, R.id.parent_layout);
        BackgroundImageHolder bgImg = new BackgroundImageHolder(remoteItemView, R.id.bg_img);
        LayoutView quickIconLayout = new LayoutView(remoteItemView, R.id.quick_icon_layout);
        QuickListView quickList = new QuickListView(remoteItemView, R.id.quick_list);
        RefreshButtonView refreshButton = new RefreshButtonView(remoteItemView, R.id.refresh_btn);
        // editor
        bgImg.applyBackground(args, 0x00FFFFFF, 255, 15);
        parentLayout.applyLayout(args.size, params, false);
        int fixedPadding = ColorUtils2.dpToPx(context, 8);
        int fontSize = FontSizeItem2.getFontSize(params, 8);
        // The top padding follows the font-size setting (default 8) while the other sides stay at
        // 8dp; a font size of 12 gives 12dp on top and 8dp on the sides.
        quickIconLayout.setPadding(fixedPadding, ColorUtils2.dpToPx(context, fontSize), fixedPadding, fixedPadding);
        // The list is reset to the top, bound to the "quick_start" adapter, and shown as the
        // refresh button whenever it has no rows.
        quickList.remoteViews.setScrollPosition(quickList.viewId, 0);
        quickList.remoteViews.setRemoteAdapter(quickList.viewId, "quick_start");
        quickList.remoteViews.setEmptyView(quickList.viewId, refreshButton.viewId);
        // refresh the list data once the widget has an id
        RemoteWidgetView listRemoteViews = quickList.remoteViews;
        int appWidgetId = listRemoteViews.appWidgetId;
        if (appWidgetId != -1) {
            // Only the list view id is notified, so its collection data is fetched again while the
            // rest of the layout comes from this method.
            AppWidgetManager.getInstance(listRemoteViews.context).notifyAppWidgetViewDataChanged(appWidgetId, quickList.viewId);
        }
        // click
        if (isPreview()) {
            // In preview the parent gets a blank intent instead of the pending intent from
            // getClickIntent.
            parentLayout.remoteViews.setClickIntent(parentLayout.viewId, new Intent());
        } else {
            parentLayout.setClickPendingIntent(getClickIntent());
        }
        return remoteItemView;
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
    }

    @Override
    public void onItemClick(Context context, Intent intent, int widgetId, int viewId, int position) {
        // Only taps on a row's item layout are handled. A null or missing "data" extra makes Gson
        // return null, which the check below skips.
        if (viewId == R.id.quick_item_layout) {
            String data = intent.getStringExtra("data");
            QuickStartItem item = new Gson().fromJson(data, QuickStartItem.class);
            if (item != null) {
                ColorUtils2.openItem(context, item);
            }
        }
    }

    /**
     * Inner class, so it uses the outer widget's context and passes the widget itself to each row
     * view.
     */
    private class QuickStartListFactory extends BaseListFactory<QuickStartItem> {

        @Override
        public RemoteWidgetView createItemView(WidgetInfo widgetInfo, int position, QuickStartItem item) {
            RandomRange pref = widgetInfo.settings;
            int textColor = ColorUtils.getTextColor(widgetInfo);
            // The padding setting (default 4, in dp) is converted to pixels and used as the icon
            // size, not as padding.
            int padding = ColorUtils2.dpToPx(context, PaddingSetting.getPadding(pref, 4));
            RemoteItemView remoteItemView = new RemoteItemView(ListQuickStartWidget.this, R.layout.appwidget_quick_start_list_item, position);
            BackgroundImageHolder iconImg = new BackgroundImageHolder(remoteItemView, R.id.quick_start_item_icon_img);
            iconImg.setImageResource(item.iconRes);
            iconImg.setColor(textColor);
            iconImg.setIconSize(padding);
            remoteItemView.setTextViewText(R.id.quick_start_item_name_tv, item.title);
            remoteItemView.setTextColor(R.id.quick_start_item_name_tv, textColor);
            // The name label hides when the setting is off; GONE also removes its space from the
            // row.
            remoteItemView.setViewVisibility(R.id.quick_start_item_name_tv, NextButtonItem.getValue(pref, true) ? View.VISIBLE : View.GONE);
            // The whole item travels as JSON, so QuickStartItem must round-trip through Gson for
            // onItemClick to rebuild it.
            remoteItemView.setClickIntent(R.id.quick_item_layout, new Intent().putExtra("data", new Gson().toJson(item)));
            return remoteItemView;
        }

        @Override
        public List<QuickStartItem> loadItems(WidgetInfo widgetInfo) {
            List<QuickStartItem> items = QuickStartItemParser.parseItems(getItemIds(widgetInfo.settings).split(","));
            // An empty parse result is replaced by the default items, so an id string that yields
            // nothing still shows a list.
            return items.size() == 0 ? QuickStartItemParser.defaultItems() : items;
        }

        private String getItemIds(RandomRange gsonPref) {
            return QuickStartPrefs.getItemIds(gsonPref);
        }
    }
}
