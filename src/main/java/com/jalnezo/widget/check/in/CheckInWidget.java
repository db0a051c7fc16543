/*
 * Drives a home-screen check-in widget. buildRemoteViews lays out the header, the add and sync
 * buttons and a remote list, whose rows CheckInListFactory builds from the local check-in
 * database; createView reuses that layout for an in-app rendering. onClick sends the add and sync
 * buttons to the login fragment when RaccoonComm reports no login, and onItemClick opens the
 * status or detail fragment for a tapped row. syncCheckIns downloads every item and log from the
 * server, replaces the database contents with them and then asks all CheckInWidget instances to
 * redraw.
 */
package com.jalnezo.widget.check.in;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;
import com.jalnezo.widget.check.in.data.bean.CheckInDownloadResp;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;
import com.jalnezo.widget.check.in.databinding.AppwidgetCheckInBinding;
import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.ApiClient;
import retrofit2.Response;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BaseListFactory;
import unnamed.ButtonHolder;
import unnamed.CheckInAddFragment;
import unnamed.CheckInEntry;
import unnamed.CheckInStatusFragment;
import unnamed.CheckInWidgetConfig;
import unnamed.ColorUtils;
import unnamed.CustomTextItem;
import unnamed.FontSizeRangeItem;
import unnamed.ListFactory;
import unnamed.LoginFragment;
import unnamed.AppLog;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.RowLayout;
import unnamed.RowTextView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo;
import unnamed.WidgetInfo3;
import unnamed.WidgetListAdapter;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        widgetId = 38, searchId = 1038,
        needWidth = 2, needHeight = 2,
        previewWidth = 4, previewHeight = 2,
        tags = "打卡", widgetDescription = "", widgetName = "打卡小部件")
@WidgetBinding(CheckInWidgetConfig.class)
public class CheckInWidget extends BaseClockWidget {
    /**
     * Runs asynchronously through the enqueued call. onResponse accepts the payload only when the
     * HTTP status is 200, a body was parsed and the body's own code is 0. Any other case, or any
     * exception while mapping or writing, ends in a failure toast instead.
     */
    public static void syncCheckIns() {
        ApiClient.getInstance().getService().enqueue(new Callback<CheckInDownloadResp>() {
            @Override
            public void onResponse(Call<CheckInDownloadResp> call, Response<CheckInDownloadResp> response) {
                try {
                    CheckInDownloadResp reps = response.body();
                    if (response.code() == 200 && reps != null && reps.getCode() == 0) {
                        // Both lists are built in full before the tables are touched, so an
                        // exception while mapping leaves the stored data as it was. A null
                        // getData() list in the for-each is one such exception.
                        List<CheckInItem> items = new ArrayList<>();
                        List<CheckInLog> logs = new ArrayList<>();
                        for (CheckInDownloadResp.DataBean e : reps.getData()) {
                            CheckInItem item = new CheckInItem();
                            item.title = (e.getCheckInTitle());
                            item.uid = (e.getCheckInItemId());
                            item.status = (e.getCheckInStatus());
                            item.createTime = (e.getCheckInCreateTime());
                            item.finishTime = (e.getCheckInFinishTime());
                            items.add(item);
                        }
                        for (CheckInDownloadResp.LogBean e : reps.getLog()) {
                            CheckInLog log = new CheckInLog();
                            // The log's guid gets the server item id, the same value stored as the
                            // item's uid, which is how getLogsByGuid links logs to their item.
                            log.guid = (e.getCheckInItemId());
                            log.uid = (e.getCheckInLogId());
                            log.year = (e.getCheckInYear());
                            log.log = (e.getCheckInLog());
                            logs.add(log);
                        }
                        // clear
                        CheckInDatabase.getInstance().dao().deleteAllItems();
                        CheckInDatabase.getInstance().dao().deleteAllLogs();
                        // insert
                        CheckInDatabase.getInstance().dao().insertItems(items);
                        CheckInDatabase.getInstance().dao().insertLogs(logs);
                        // Reports only how many items arrived; the number of logs is not shown.
                        ToastUtils.show(String.format(Locale.getDefault(), UsageStatsUtils.getAppContext().getString(R.string.sync_n_data_format), items.size()), Toast.LENGTH_SHORT);
                    } else {
                        // Shows the server's msg when a body exists, and otherwise the HTTP status
                        // message of the response.
                        ToastUtils.show(String.format(UsageStatsUtils.getAppContext().getString(R.string.sync_check_fail_format), (reps != null ? reps.getMsg() : response.message())), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(String.format(UsageStatsUtils.getAppContext().getString(R.string.sync_check_fail_format), e.getMessage()), Toast.LENGTH_SHORT);
                }
                // Runs after the success path and after every failure handled above, but not from
                // onFailure, where only the exception message is shown.
                AppWidgetCenter.INSTANCE.updateWidgets(CheckInWidget.class);
            }

            @Override
            public void onFailure(Call<CheckInDownloadResp> call, Throwable e) {
                ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }

    public CheckInWidget(Context context, int widget_id) {
        super(context, widget_id);
    }

    @Override
    public void onClick(Context context, Intent intent, int resId) {
        if (resId == R.id.check_in_add_btn) {
            if (RaccoonComm.isLogin()) {
                SDKFunctionActivity.start(this, context, CheckInAddFragment.class, null);
            } else {
                SDKFunctionActivity.start(this, context, LoginFragment.class, null);
            }
        } else if (resId == R.id.check_in_sync_btn) {
            // sync check-in data
            if (RaccoonComm.isLogin()) {
                // Sync also requires a login; a logged-out tap shows a toast and opens the login
                // fragment.
                syncCheckIns();
            } else {
                ToastUtils.show(R.string.please_login);
                SDKFunctionActivity.start(this, context, LoginFragment.class, null);
            }
        }
    }

    /**
     * Builds one CheckInEntry per stored item, recording whether today is checked and how many
     * check-ins all of its logs hold, then renders each entry as a row of the remote list.
     */
    public class CheckInListFactory extends BaseListFactory<CheckInEntry> {
        @Override
        public List<CheckInEntry> loadItems(WidgetInfo data) {
            // Re-queries the database on every load, so the rows follow whatever syncCheckIns last
            // wrote.
            List<CheckInItem> rawItems = CheckInDatabase.getInstance().dao().getAllItems();
            AppLog.log("" + rawItems.size());
            // MONTH is 0-based while DAY_OF_MONTH starts at 1; both come from the device's default
            // calendar.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            List<CheckInEntry> items = new ArrayList<>();
            for (CheckInItem item : rawItems) {
                CheckInEntry entry = new CheckInEntry();
                entry.item = item;
                List<CheckInLog> logs = CheckInDatabase.getInstance().dao().getLogsByGuid(item.uid);
                CheckInLog currMonth = null;
                long totalCheckCount = 0;
                for (CheckInLog log : logs) {
                    // Each log holds one year. If several logs share the current year, the last
                    // one in the returned order wins, while the total still sums the logs of every
                    // year.
                    if (log.year == year) currMonth = log;
                    totalCheckCount += UsageStatsUtils.countCheckIns(log.log);
                }
                if (currMonth != null) {
                    // The year string is split on commas into one segment per month, and the
                    // character at the day index is compared with CHECK_IN. On 5 March, month is 2
                    // and day is 5, so the sixth character of the third segment is read. With no
                    // log for this year, checked keeps the entry's initial value.
                    char[] charArray = currMonth.log.split(",")[month].toCharArray();
                    entry.checked = (charArray[day] == CheckInLog.CHECK_IN);
                }
                entry.count = totalCheckCount;
                items.add(entry);
            }
            AppLog.log("" + items.size());

            return items;
        }

        @Override
        public RemoteWidgetView createItemView(WidgetInfo data, int position, CheckInEntry item) {
            RemoteItemView rv = new RemoteItemView(CheckInWidget.this, R.layout.appwidget_check_in_item, position);
            BackgroundImageHolder ic_status_icon = new BackgroundImageHolder(rv, R.id.check_in_status_icon);

            // The detail line is drawn 2sp smaller than the title, so a size of 14 gives a 14sp
            // title and a 12sp count.
            int color = ColorUtils.getTextColor(data);
            int fontSize = FontSizeRangeItem.getSize(data.settings, 14);
            // set title
            rv.setTextViewText(R.id.check_in_title_tv, item.item.title);
            rv.setTextColor(R.id.check_in_title_tv, color);
            rv.setTextViewTextSize(R.id.check_in_title_tv, TypedValue.COMPLEX_UNIT_SP, fontSize);
            // set checkCount
            rv.setTextViewText(R.id.check_in_detail_tv, String.format(Locale.getDefault(), CheckInWidget.this.context.getString(R.string.check_count_format), item.count));
            rv.setTextColor(R.id.check_in_detail_tv, color);
            rv.setTextViewTextSize(R.id.check_in_detail_tv, TypedValue.COMPLEX_UNIT_SP, fontSize - 2);
            // set check status
            if (item.checked) {
                ic_status_icon.setImageResource(R.drawable.appwidget_check_in_ic_check_circle_black_24dp);
            } else {
                ic_status_icon.setImageResource(R.drawable.appwidget_check_in_ic_radio_button_unchecked_black_24dp);
            }
            ic_status_icon.setColor(color);
            // In direct mode the intents carry only the uid, and onItemClick maps the clicked
            // view id to the fragment. Otherwise each intent opens its fragment itself.
            if (CheckInWidget.this.isPreview()) {
                ic_status_icon.setClickIntent(new Intent().putExtra("check_in_uid", item.item.uid));
                rv.setClickIntent(R.id.check_in_title_layout,
                        new Intent().putExtra("check_in_uid", item.item.uid));
            } else {
                // The status icon opens CheckInStatusFragment and the title area opens
                // CheckInDetailFragment with a header. These are the same two view ids that
                // onItemClick handles.
                ic_status_icon.setClickIntent(
                        SDKFunctionActivity.createFunctionIntent(CheckInStatusFragment.class)
                                .putExtra("check_in_uid", item.item.uid));
                rv.setClickIntent(R.id.check_in_title_layout,
                        SDKFunctionActivity.createHeaderFunctionIntent(CheckInDetailFragment.class)
                                .putExtra("check_in_uid", item.item.uid));
            }

            return rv;
        }
    }

    /**
     * The suffix is ignored and each call returns a fresh factory; buildRemoteViews sets the
     * list's adapter with the suffix check_in.
     */
    @Override
    public ListFactory createAdapter(String suffix) {
        return new CheckInListFactory();
    }

    @Override
    public View createView(WidgetRenderArgs args) {
        // Builds the same RemoteViews the home screen gets and inflates them locally. The list is
        // then driven by a local WidgetListAdapter over a new factory, and loadData runs before
        // setAdapter so the rows exist when the adapter is attached.
        View rv = buildRemoteViews(args).apply(args.context, null);
        AppwidgetCheckInBinding binding = AppwidgetCheckInBinding.bind(rv);
        WidgetListAdapter<CheckInEntry> adapter =
                new WidgetListAdapter<>(args, new CheckInListFactory());
        adapter.loadData();
        binding.checkInList.setAdapter(adapter);
        return rv;
    }

    @Override
    public void onItemClick(Context context, Intent intent, int widget_id, int viewId, int childIndex) {
        // Routes by the view id clicked inside a row; any other id is ignored.
        if (viewId == R.id.check_in_status_icon) {
            SDKFunctionActivity.start(this, context, CheckInStatusFragment.class, intent);
        } else if (viewId == R.id.check_in_title_layout) {
            SDKFunctionActivity.startFunctionWithHeader(this, context, CheckInDetailFragment.class, intent);
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        ImageView imageView = new ImageView(args.context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picks the night image when args.isNight is set.
        imageView.setImageResource(args.isNight ? R.drawable.appwidget_check_in_img_preview_night : R.drawable.appwidget_check_in_img_preview);
        return imageView;
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange data = args.settings;
        RemoteItemView rv = new RemoteItemView(this, R.layout.appwidget_check_in);
        RowTextView root = new RowLayout(rv, R.id.parent_layout);
        BackgroundImageHolder ic_img = new BackgroundImageHolder(rv, R.id.check_in_img);
        ButtonHolder btn_sync = new ButtonHolder(rv, R.id.check_in_sync_btn);
        ButtonHolder btn_add = new ButtonHolder(rv, R.id.check_in_add_btn);

        int color = ColorUtils.getTextColor(args);
        // Header text comes from the settings, with the today_check string passed in as the
        // fallback.
        String dayText = CustomTextItem.getText(data, context.getString(R.string.today_check));

        root.applyLayout(args.size, data, false);
        Point size = args.size;
        // The background image is sized to the widget's pixel size taken from args.
        rv.setBackgroundImage(R.id.bg_img, args.context, args.settings, size.x, size.y, 16777215, 255, 15, -1.0F, 0, false);
        ic_img.setColor(color);
        btn_sync.setColor(color);
        btn_add.setColor(color);
        rv.setTextColor(R.id.check_in_tv, color);
        // guide text
        rv.setTextViewText(R.id.check_in_tv, dayText);
        // list
        rv.setEmptyView(R.id.check_in_list, btn_sync.viewId);
        // "check_in" is the suffix handed to createAdapter.
        rv.setRemoteAdapter(R.id.check_in_list, "check_in");
        // Scrolls the list back to the top on every rebuild.
        rv.setScrollPosition(R.id.check_in_list, 0);
        int widgetId = rv.appWidgetId;
        // Only when the views carry a widget id other than -1 is the host told that the list data
        // changed, which makes the collection reload from its factory.
        if (widgetId != -1) {
            AppWidgetManager.getInstance(rv.context).notifyAppWidgetViewDataChanged(widgetId, R.id.check_in_list);
        }

        // setup intents
        if (isPreview()) {
            rv.setClickIntent(root.viewId, new Intent());
            rv.setClickIntent(btn_add.viewId, new Intent());
            rv.setClickIntent(btn_sync.viewId, new Intent());
        } else {
            root.setClickPendingIntent(getClickIntent());
            rv.setClickIntent(btn_add.viewId, new Intent());
            rv.setClickIntent(btn_sync.viewId, new Intent());
        }

        return rv;
    }
}
