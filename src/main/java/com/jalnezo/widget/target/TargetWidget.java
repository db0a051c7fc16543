/*
 * Draws a goal-tracking widget whose list rows are the target_item records stored for this
 * widget's serialId. buildRemoteViews sets up the frame, background, empty view and list, and
 * wires the add, refresh and row taps. TargetItemsFactory loads the rows and draws each one with
 * the progress bar chosen by the progress_bar_color setting. createView inflates those same remote
 * views into a live View and fills its list through a RemoteItemsAdapter, while createPreview
 * shows only a static image.
 */
package com.jalnezo.widget.target;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.target.databinding.AppwidgetTargetBinding;
import com.jalnezo.widget.target.db.TargetWidgetDatabase;
import com.jalnezo.widget.target.db.entities.TargetItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ItemsFactory;
import unnamed.RemoteItemView;
import unnamed.FontSizeRangeItem;
import unnamed.ColorUtils;
import unnamed.ClearWidgetFragment;
import unnamed.EmptyView;
import unnamed.WidgetBinding;
import unnamed.BackgroundImageHolder;
import unnamed.TargetSettingsPage;
import unnamed.WidgetInfo;
import unnamed.TargetProgress;
import unnamed.RemoteListView;
import unnamed.WidgetLayoutHelper;
import unnamed.ClickableRowView;
import unnamed.RemoteWidgetView;
import unnamed.RowTextView;
import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.RandomRange;
import unnamed.WidgetRenderArgs;
import unnamed.BaseItemsFactory;
import unnamed.RemoteItemsAdapter;

@WidgetInfo3(widgetId = 24,
        widgetName = "目标达成",
        widgetDescription = "",
        searchId = 1024,
        previewWidth = 4,
        previewHeight = 2)
@WidgetBinding(TargetSettingsPage.class)
public class TargetWidget extends BaseClockWidget {

    /**
     * Each of the five bar views in the item layout is shown or hidden per row, so only the bar
     * matching the color setting appears.
     */
    public enum ProgressStyle {
        TEAL(R.id.teal_progress_bar, "teal"),
        BLUE(R.id.blue_progress_bar, "blue"),
        RED(R.id.red_progress_bar, "red"),
        WHITE(R.id.white_progress_bar, "white"),
        GREY(R.id.grey_progress_bar, "grey");

        public int viewId;
        public String tag;

        ProgressStyle(int viewId, String tag) {
            this.viewId = viewId;
            this.tag = tag;
        }

        /**
         * Shows the bar whose tag equals curTag, hides the rest and returns that bar's id. For
         * "red", red goes VISIBLE, the other four go GONE, and R.id.red_progress_bar is returned.
         * If nothing matches, null included, all five are hidden and the teal id is still
         * returned.
         */
        public static int showProgress(RemoteViews rv, String curTag) {
            ProgressStyle dType = TEAL;
            for (ProgressStyle type : values()) {
                if (type.tag.equals(curTag)) {
                    dType = type;
                    rv.setViewVisibility(type.viewId, View.VISIBLE);
                } else {
                    rv.setViewVisibility(type.viewId, View.GONE);
                }
            }
            return dType.viewId;
        }
    }

    public TargetWidget(Context applicationContext, int widgetId) {
        super(applicationContext, widgetId);
    }

    @Override
    public void onSettingsChanged(RandomRange range) {

    }

    @Override
    public ItemsFactory createAdapter(String key) {
        return new TargetItemsFactory();
    }

    @Override
    public View createView(WidgetRenderArgs args) {
        // Reuses the home-screen RemoteViews so the live View and the widget share one layout and
        // setup.
        View view = buildRemoteViews(args).apply(args.context, null);
        AppwidgetTargetBinding binding = AppwidgetTargetBinding.bind(view);
        //noinspection unchecked
        RemoteItemsAdapter adapter = new RemoteItemsAdapter(args, new TargetItemsFactory());
        adapter.loadData();
        binding.targetList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart(RandomRange settings) {
        super.onStart(settings);
        // Both DAOs receive this widget's serialId after the base start, and loadItems queries
        // rows by that same serialId.
        TargetWidgetDatabase.getInstance().getTargetItemDao().attachWidget(serialId);
        TargetWidgetDatabase.getInstance().getTargetItemLogDao().attachWidget(serialId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Opens ClearWidgetFragment with a new item as Gson JSON under "data", with target 1 and
        // current 0. buildRemoteViews builds the same item for the add button, so keep both in
        // step. Ids other than add and refresh are ignored.
        if (viewId == R.id.add_btn) {
            // 添加目标
            TargetItem targetItem = new TargetItem();
            targetItem.encourage = "点我添加";
            targetItem.targetNum = 1;
            targetItem.currentNum = 0;
            targetItem.title = "现在添加一个目标";
            targetItem.unit = "个";
            Intent launchIntent = new Intent();
            launchIntent.putExtra("data", new Gson().toJson(targetItem));
            SDKFunctionActivity.start(this, context, ClearWidgetFragment.class, launchIntent);
        } else if (viewId == R.id.refresh_btn) {
            refresh();
        }
    }

    @Override
    public void onItemClick(Context context, Intent intent, int appWidgetId, int viewId, int position) {
        // Only row taps are handled, and the incoming intent is passed on as is. createItemView
        // puts each row's item JSON under "data" on that row's click intent.
        if (viewId == R.id.parent_layout) {
            SDKFunctionActivity.start(this, context, ClearWidgetFragment.class, intent);
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        ImageView imageView = new ImageView(args.context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(args.isNight ? R.drawable.appwidget_target_img_preview_night : R.drawable.appwidget_target_img_preview);
        return imageView;
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange range = args.settings;
        RemoteItemView rv = new RemoteItemView(this, R.layout.appwidget_target);

        // 初始化控件
        RowTextView parentLayout = new ClickableRowView(rv, R.id.parent_layout);
        RemoteListView targetList = new RemoteListView(rv, R.id.target_list);


        WidgetLayoutHelper widgetHelper = new WidgetLayoutHelper(rv);
        widgetHelper.emptyView = new EmptyView(rv, R.id.empty);

        widgetHelper.backgroundHelper.applyBackground(args, 0x00FFFFFF, 0xFF, 15);

        parentLayout.applyLayout(args.size, range, false);

        // The empty view is set before the remote adapter. The key "target" is passed to
        // setRemoteAdapter, but createAdapter ignores keys.
        targetList.setEmptyView(widgetHelper.emptyView);
        targetList.remoteViews.setRemoteAdapter(targetList.viewId, "target");
        targetList.setVisibility(View.VISIBLE);
        bindList(targetList.viewId);

        // In preview the row, add and refresh targets get empty Intents. Otherwise the row uses
        // getClickIntent, the add button gets a pending intent built by SDKFunctionActivity for
        // ClearWidgetFragment, and the refresh button still gets an empty Intent.
        if (isPreview()) {
            parentLayout.remoteViews.setClickIntent(parentLayout.viewId, new Intent());
            widgetHelper.addButton.remoteViews.setClickIntent(widgetHelper.addButton.viewId, new Intent());
            widgetHelper.refreshButton.remoteViews.setClickIntent(widgetHelper.refreshButton.viewId, new Intent());
        } else {
            parentLayout.setClickPendingIntent(getClickIntent());

            Intent launchIntent = new Intent(UsageStatsUtils.getAppContext(), ClearWidgetFragment.class);
            TargetItem targetItem = new TargetItem();
            targetItem.encourage = "点我添加";
            targetItem.targetNum = 1;
            targetItem.currentNum = 0;
            targetItem.title = "现在添加一个目标";
            targetItem.unit = "个";
            launchIntent.putExtra("data", new Gson().toJson(targetItem));
            widgetHelper.addButton.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, ClearWidgetFragment.class, launchIntent));
            widgetHelper.refreshButton.remoteViews.setClickIntent(widgetHelper.refreshButton.viewId, new Intent());
        }


        return rv;
    }

    /**
     * As an inner class it reads the outer widget's serialId and isPreview for every load and row.
     */
    public class TargetItemsFactory extends BaseItemsFactory<TargetProgress> {

        @Override
        public List<TargetProgress> loadItems(WidgetInfo info) {
            // Rows keep the DAO's order, and an empty result gives an empty list.
            List<TargetItem> allItems = TargetWidgetDatabase.getInstance().getTargetItemDao().getTargetItems(serialId);
            List<TargetProgress> progressList = new ArrayList<>(allItems.size());
            for (TargetItem item : allItems) {
                TargetProgress progress = new TargetProgress();
                progress.item = item;
                progress.computeProgress();
                progressList.add(progress);
            }
            return progressList;
        }

        @Override
        public RemoteWidgetView createItemView(WidgetInfo info, int index, TargetProgress item) {
            // 创建一个远程Views
            RemoteItemView rv = new RemoteItemView(TargetWidget.this, R.layout.appwidget_target_item, index);
            BackgroundImageHolder bgIconHolder = new BackgroundImageHolder(rv, R.id.encourage_icon_img);

            rv.setBackgroundImage(R.id.bg_img, info.settings, info.backgroundPath, info.getOpacity(), 15);
            int textColor = ColorUtils.getTextColor(info);
            // Font size falls back to 16, and the three secondary texts use two less, so 16 gives
            // a 16sp title and 14sp elsewhere.
            int textSize = FontSizeRangeItem.getSize(info.settings, 16);
            rv.setTextViewText(R.id.target_title_tv, item.item.title);
            rv.setTextColor(R.id.target_title_tv, textColor);
            rv.setTextViewTextSize(R.id.target_title_tv, TypedValue.COMPLEX_UNIT_SP, textSize);
            // %% prints a literal percent sign, so percent 40 shows 已完成：40%.
            rv.setTextViewText(R.id.finish_tv, String.format(Locale.getDefault(), "已完成：%d%%", item.percent));
            rv.setTextColor(R.id.finish_tv, textColor);
            rv.setTextViewTextSize(R.id.finish_tv, TypedValue.COMPLEX_UNIT_SP, textSize - 2);
            bgIconHolder.setColor(textColor);
            rv.setTextViewText(R.id.encourage_tv, item.item.encourage);
            rv.setTextColor(R.id.encourage_tv, textColor);
            rv.setTextViewTextSize(R.id.encourage_tv, TypedValue.COMPLEX_UNIT_SP, textSize - 2);
            // Shows TargetProgress.current, not item.currentNum, over targetNum and unit; for
            // example 3, 10 and 个 give 进度：3/10 个.
            rv.setTextViewText(R.id.progress_tv, String.format(Locale.getDefault(), "进度：%d/%d %s", item.current, item.item.targetNum, item.item.unit));
            rv.setTextColor(R.id.progress_tv, textColor);
            rv.setTextViewTextSize(R.id.progress_tv, TypedValue.COMPLEX_UNIT_SP, textSize - 2);
            // The color falls back to "teal". Max is fixed at 100, so percent fills the returned
            // bar directly, with 40 filling two fifths.
            int viewId = ProgressStyle.showProgress(rv, info.settings.get("progress_bar_color", String.class, "teal"));
            rv.setProgressBar(viewId, 100, item.percent, false);

            // Both branches put the item JSON under "data"; only non-preview rows target
            // ClearWidgetFragment.
            if (isPreview()) {
                rv.setClickIntent(R.id.parent_layout, new Intent().putExtra("data", new Gson().toJson(item.item)));
            } else {
                rv.setClickIntent(R.id.parent_layout, SDKFunctionActivity.createFunctionIntent(ClearWidgetFragment.class).putExtra("data", new Gson().toJson(item.item)));
            }
            return rv;
        }

    }
}
