/*
 * Renders a clipboard list widget and handles its clicks. buildRemoteViews lays out the title,
 * background, refresh and add buttons and binds the list under the tag "clipboard". createAdapter
 * answers that tag with a ClipboardListAdapter, whose loadItems reads this widget's entries from
 * the shared clipboardStore and whose createItemView builds one row per entry. createView fills an
 * ordinary ListView with the same rows, showing three sample entries when the store is empty. Row
 * taps come back through onItemClick, which reads the "content" and "id" extras that
 * createItemView put on each row's intents.
 */
package com.jalnezo.widget.clipboard;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.clipboard.data.ClipboardItem;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BaseListAdapter;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.ClipboardAddPage;
import unnamed.ClipboardDetailPage;
import unnamed.ClipboardSettingsFragment;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.CustomTextItem;
import unnamed.ItemComparators;
import unnamed.ItemListAdapter;
import unnamed.ItemStore;
import unnamed.ListItemFactory;
import unnamed.RemoteButtonView;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RowTextView;
import unnamed.ParentLayoutView;
import unnamed.RandomRange;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(widgetId = 16, needWidth = 2, needHeight = 2, previewWidth = 4, previewHeight = 2, widgetName = "粘贴板", searchId = 1016, widgetDescription = "")
@WidgetBinding(ClipboardSettingsFragment.class)
public class ListClipboardWidget extends BaseClockWidget {
    /**
     * One static store is shared by every instance of this widget and by its adapter, and each
     * read passes systemWidgetId to loadAll.
     */
    public static ItemStore<ClipboardItem, String> clipboardStore = new ItemStore<ClipboardItem, String>("clipboard__list") {
    };
    
    public ListClipboardWidget(Context context, int widgetId) {
        super(context, widgetId);
    }
    
    @Override
    public void onClick(Context context, Intent targetIntent, int id) {
        // Only the refresh and add buttons are handled here, and a click with any other id does
        // nothing. Row clicks arrive through onItemClick instead.
        if (id == R.id.refresh_btn) {
            refresh();
        } else if (id == R.id.add_btn) {
            SDKFunctionActivity.start(this, context, ClipboardAddPage.class, null);
        }
    }
    
    @Override
    public ListItemFactory createAdapter(String tag) {
        // The tag is ignored: every request gets a fresh ClipboardListAdapter, which matches the
        // single "clipboard" tag set in buildRemoteViews.
        return new ClipboardListAdapter();
    }
    
    @Override
    public View createView(WidgetRenderArgs options) {
        RemoteWidgetView remoteView = buildRemoteViews(options);
        // Applies the remote layout into an ordinary View so that the ListView can be filled
        // directly with an adapter.
        View view = remoteView.apply(options.context, null);
        ListView listView = view.findViewById(R.id.list);
        
        ItemListAdapter listAdapter = new ItemListAdapter(options, new ClipboardListAdapter());
        List<ClipboardItem> itemList = clipboardStore.loadAll(systemWidgetId);
        // With an empty store, three sample entries are shown. They live only in this local list
        // and are not written to the store here. Otherwise the entries are sorted by
        // BY_CREATE_TIME, the same order loadItems uses.
        if (itemList.size() == 0) {
            itemList = new ArrayList<ClipboardItem>();
            itemList.add(new ClipboardItem("会话微件"));
            itemList.add(new ClipboardItem("手机号：176********"));
            itemList.add(new ClipboardItem("银行卡号：653**********"));
        } else {
            Collections.sort(itemList, ItemComparators.BY_CREATE_TIME);
        }
        listAdapter.setItems(itemList);
        listView.setAdapter(listAdapter);
        return view;
    }
    
    @Override
    public void onItemClick(Context context, Intent intent, int listViewId, int childViewId, int position) {
        // The content area passes the incoming intent on to ClipboardDetailPage; that intent
        // carries the item "id" set in createItemView. The status icon copies the "content" extra
        // and shows a short toast. Other child ids are ignored.
        if (childViewId == R.id.clipboard_content_layout) {
            SDKFunctionActivity.start(this, context, ClipboardDetailPage.class, intent);
        } else if (childViewId == R.id.clipboard_item_status_icon) {
            ColorUtils2.copyText(context, intent.getStringExtra("content"));
            ToastUtils.show("已复制", Toast.LENGTH_SHORT);
        }
    }
    
    @Override
    public View createPreview(WidgetRenderArgs options) {
        // Writes a background radius of 0 into args.settings itself before rendering, so the
        // preview is built from that value.
        BgRadiusSeekbarFeature.saveRadius(options.settings, 0);
        return createView(options);
    }
    
    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        
        RemoteItemView remoteViews = new RemoteItemView(this, R.layout.appwidget_clipboard_list);
        RowTextView clickLayer = new ParentLayoutView(remoteViews, R.id.parent_layout);
        BackgroundImageHolder bgIcon = new BackgroundImageHolder(remoteViews, R.id.icon);
        RemoteButtonView refreshBtn = new RemoteButtonView(remoteViews, R.id.refresh_btn);
        RemoteButtonView addBtn = new RemoteButtonView(remoteViews, R.id.add_btn);
        
        remoteViews.setBackgroundImage(R.id.bg_img, args.context,args.settings, args.size.x, args.size.y, 16777215, 255, 15, -1, 0, false);
        clickLayer.applyLayout(args.size, settings, false);
        int textColor = ColorUtils.getTextColor(args);
        remoteViews.setTextColor(R.id.title, textColor);
        // The title uses the custom text from settings and falls back to the pasteboard string
        // resource.
        remoteViews.setTextViewText(R.id.title, CustomTextItem.getText(settings, context.getString(R.string.pasteboard)));
        bgIcon.setColor(textColor);
        refreshBtn.setColor(textColor);
        addBtn.setColor(textColor);
        
        // On each rebuild this resets the list to the top, registers the refresh button as the
        // list's empty view, and binds the adapter tag that createAdapter resolves.
        remoteViews.setScrollPosition(R.id.list, 0);
        remoteViews.setEmptyView(R.id.list, refreshBtn.viewId);
        remoteViews.setRemoteAdapter(R.id.list, "clipboard");
        // Only a bound widget id can have its list data refreshed
        int appWidgetId = remoteViews.appWidgetId;
        if (appWidgetId != -1) {
            AppWidgetManager.getInstance(remoteViews.context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.list);
        }
        
        // In preview every click target gets a bare Intent. In a live widget, the background gets
        // the base click intent, refresh still gets a bare Intent (onClick answers refresh_btn
        // with refresh()), and add opens ClipboardAddPage through a pending intent.
        if (isPreview()) {
            Intent defaultIntent = new Intent();
            clickLayer.remoteViews.setClickIntent(clickLayer.viewId, defaultIntent);
            Intent refreshIntent = new Intent();
            refreshBtn.remoteViews.setClickIntent(refreshBtn.viewId, refreshIntent);
            Intent addIntent = new Intent();
            addBtn.remoteViews.setClickIntent(addBtn.viewId, addIntent);
        } else {
            clickLayer.setClickPendingIntent(getClickIntent());
            Intent refreshIntent = new Intent();
            refreshBtn.remoteViews.setClickIntent(refreshBtn.viewId, refreshIntent);
            addBtn.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, ClipboardAddPage.class));
        }
        return remoteViews;
    }
    
    /**
     * An inner class: it reads systemWidgetId and isPreview() from the enclosing widget, so it
     * cannot exist without one.
     */
    public class ClipboardListAdapter extends BaseListAdapter {
        @Override
        public RemoteWidgetView createItemView(WidgetInfo details, int position, Object item) {
            // The item must be a ClipboardItem and details a WidgetRenderArgs, or the casts throw
            // ClassCastException.
            ClipboardItem clipboardItem = (ClipboardItem) item;
            RemoteItemView itemView = new RemoteItemView(ListClipboardWidget.this, R.layout.appwidget_clipboard_list_item, position);
            BackgroundImageHolder iconView = new BackgroundImageHolder(itemView, R.id.clipboard_item_status_icon);
            
            int textColor = ColorUtils.getTextColor((WidgetRenderArgs) details);
            iconView.setColor(textColor);
            itemView.setTextViewText(R.id.clipboard_item_title, clipboardItem.content);
            itemView.setTextColor(R.id.clipboard_item_title, textColor);
            
            if (isPreview()) {
                iconView.setClickIntent(new Intent().putExtra("content", clipboardItem.content));
                itemView.setClickIntent(R.id.clipboard_content_layout, new Intent().putExtra("id", clipboardItem.id));
            } else {
                iconView.setClickIntent(new Intent().putExtra("content", clipboardItem.content));
                itemView.setClickIntent(R.id.clipboard_content_layout, SDKFunctionActivity.createFunctionIntent(ClipboardDetailPage.class).putExtra("id", clipboardItem.id));
            }
            return itemView;
        }
        
        @Override
        public List<ClipboardItem> loadItems(WidgetInfo details) {
            // Reads and sorts the store on every call, so the rows follow the current store
            // contents in BY_CREATE_TIME order.
            List<ClipboardItem> allItems = clipboardStore.loadAll(systemWidgetId);
            Collections.sort(allItems, ItemComparators.BY_CREATE_TIME);
            return allItems;
        }
    }
}
