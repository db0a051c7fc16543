/*
 * Shows a scrollable card of Baidu hot-search words and keeps them cached as JSON in the widget's
 * store. refreshHotData fetches the list through ApiClient, writes it under "data" and then calls
 * refresh(). BaiduHotAdapter.loadItems reads that JSON back, and createItemView turns each word
 * into a row. buildRemoteViews lays out the card and its click targets, and createView reuses it
 * for in-app rendering. Login state decides whether data is fetched, whether rows appear and where
 * the refresh button leads. Tapping a row opens a Baidu search for its keyword.
 */
package com.jalnezo.widget.news;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.BackgroundImageHolder;
import unnamed.BaiduHotResp;
import com.google.gson.reflect.TypeToken;
import unnamed.BaiduHotSettingsPage;
import unnamed.BaseClockWidget;
import unnamed.BaseWidgetAdapter;
import unnamed.IntentHelper;
import unnamed.ColorUtils;
import unnamed.DensityUtil;
import unnamed.EmptyLayoutView;
import unnamed.FontSizeItem2;
import unnamed.ApiClient;
import unnamed.ListHolderView;
import unnamed.LoginActivity;
import unnamed.ParentLayoutView;
import unnamed.RandomRange;
import unnamed.RefreshButtonView;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RowTextView;
import unnamed.TextHolderView;
import unnamed.WidgetAdapter;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo;
import unnamed.WidgetInfo3;
import unnamed.WidgetListAdapter;
import unnamed.WidgetRenderArgs;

/**
 * Binds the widget to BaiduHotSettingsPage and registers it as a 2x2 widget with a 4x2 preview
 * under id 68 and search id 1068.
 */
@WidgetBinding(BaiduHotSettingsPage.class)
@WidgetInfo3(needWidth = 2,needHeight = 2, previewHeight = 2, previewWidth = 4, widgetName = "百度热搜", widgetDescription = "", widgetId = 68, searchId = 1068)
public class CardBaiduHotWidget extends BaseClockWidget {

    public CardBaiduHotWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * Starts a fetch without toasts and returns at once; the new rows only appear later, when the
     * network callback stores data and calls refresh().
     */
    @Override
    public boolean onRefresh(RandomRange range) {
        refreshHotData(false);
        return false;
    }

    /**
     * Uses the same silent fetch as onRefresh, so the 10-second throttle in refreshHotData applies
     * here too.
     */
    @Override
    public void onDataRefresh(RandomRange range) {
        refreshHotData(false);
    }

    /**
     * Ignores the action and returns a fresh adapter, which reads the current cache on each
     * loadItems call.
     */
    @Override
    public WidgetAdapter createAdapter(String action) {
        return new BaiduHotAdapter();
    }

    @Override
    public void onItemClick(Context context, Intent intent, int appWidgetId, int intExtra, int position) {
        // Only the row layout carries the "keyword" extra set in createItemView. Clicks on other view
        // ids are ignored here.
        if (intExtra == R.id.baidu_item_parent_layout) {
            String word = intent.getStringExtra("keyword");
            // The keyword goes into the wd query parameter after DensityUtil.encode; the third
            // argument is the message passed for when the URL cannot be opened.
            IntentHelper.openUrl(context, "https://www.baidu.com/s?wd=" + DensityUtil.encode(word), this.context.getString(R.string.browser_launch_failed));
        }
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs creator) {
        // The settings carried by the render arguments feed the layout step below.
        RandomRange range = creator.settings;

        int textColor = ColorUtils.getTextColor(creator);
        RemoteItemView view = new RemoteItemView(this, R.layout.appwidget_news_card_baidu_hot);

        RowTextView parentRow = new ParentLayoutView(view, R.id.parent_layout);
        BackgroundImageHolder bgImg = new BackgroundImageHolder(view, R.id.bg_img);
        TextHolderView title = new TextHolderView(view, R.id.title_tv);
        RefreshButtonView refreshBtn = new RefreshButtonView(view, R.id.refresh_data_btn);
        ListHolderView list = new ListHolderView(view, R.id.list);
        EmptyLayoutView emptyLayout = new EmptyLayoutView(view, R.id.empty_layout);
        TextHolderView emptyTv = new TextHolderView(view, R.id.empty_tv);

        // Fills bg_img from the render arguments, with the remaining arguments passed through to
        // applyBackground unchanged.
        bgImg.applyBackground(creator, 0xFFFFFF, 255, 15);

        // Applies the widget size and the settings to the root layout.
        parentRow.applyLayout(creator.size, range, false);

        title.setTextColor(textColor);
        refreshBtn.setColor(textColor);

        // A logged-in user with an empty list has simply not received data yet. A logged-out user
        // always sees an empty list, because loadItems returns no rows without login, so the text
        // asks them to log in.
        if (RaccoonComm.isLogin()) {
            emptyTv.setText(context.getString(R.string.not_data_try_login));
        } else {
            emptyTv.setText(context.getString(R.string.fun_need_login));
        }
        // emptyLayout is shown in place of the list whenever the adapter yields zero rows.
        list.setEmptyView(emptyLayout);

        //list config
        list.setScrollPosition(0);
        // "baidu_hot" is the key for this list's remote adapter; bindList below attaches the list
        // to the widget.
        list.remoteViews.setRemoteAdapter(list.viewId, "baidu_hot");


        // 绑定ListView
        bindList(list.viewId);

        // 点击配置
        if (isPreview()) {
            // In-app rendering gives both targets bare intents, so taps come back through
            // onClick with the view id.
            Intent parentIntent = new Intent();
            parentRow.remoteViews.setClickIntent(parentRow.viewId, parentIntent);

            Intent refreshIntent = new Intent();
            refreshBtn.remoteViews.setClickIntent(refreshBtn.viewId, refreshIntent);
        } else {
            // Outside the app, the whole card uses the widget's shared click PendingIntent.
            PendingIntent intent = getClickIntent();
            parentRow.setClickPendingIntent(intent);
            // Logged-in users refresh through onClick; logged-out users go straight to the
            // login screen.
            if (RaccoonComm.isLogin()) {
                Intent refreshIntent = new Intent();
                refreshBtn.remoteViews.setClickIntent(refreshBtn.viewId, refreshIntent);
            } else {
                // Gives logged-out users a PendingIntent that opens LoginActivity directly, with
                // no round trip through onClick.
                PendingIntent openLogin = SDKFunctionActivity.getPendingIntent(this, LoginActivity.class);
                refreshBtn.setClickPendingIntent(openLogin);
            }
        }
        return view;
    }

    @Override
    public View createView(WidgetRenderArgs creator) {
        // Inflates the same RemoteViews in-app. A remote adapter does not fill the ListView here,
        // so a WidgetListAdapter is attached and loaded before setAdapter.
        RemoteWidgetView view = buildRemoteViews(creator);
        View current = view.apply(creator.context, null);
        ListView list = (ListView) current.findViewById(R.id.list);
        WidgetListAdapter listAdapter = new WidgetListAdapter(creator, new BaiduHotAdapter());
        listAdapter.loadData();
        list.setAdapter(listAdapter);
        return current;
    }

    @Override
    public View createPreview(WidgetRenderArgs creator) {
        // Shows a static image instead of live data, choosing the night or day drawable from
        // creator.isNight and cropping it from the top.
        ScalableImageView imageView = new ScalableImageView(creator.context);
        imageView.setScalableType(ScalableType.CENTER_TOP_CROP);
        imageView.setImageResource(creator.isNight ? R.drawable.appwidget_news_img_preview_card_baidu_night : R.drawable.appwidget_news_img_preview_card_baidu);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onClick(Context context, Intent intent, int intExtra) {
        // The refresh button forces a fetch with toasts for logged-in users. A tap anywhere else
        // only does something for logged-out users, when it runs launchDefault.
        if (intExtra == R.id.refresh_data_btn) {
            if (RaccoonComm.isLogin()) {
                refreshHotData(true);
            } else {
                SDKFunctionActivity.start(this, context, LoginActivity.class, null);
            }
        } else if(!RaccoonComm.isLogin()){
            launchDefault(context,null);
        }
    }

    /**
     * Feeds the list from the cached JSON; loadItems and createItemView run once per list load and
     * per row respectively.
     */
    public class BaiduHotAdapter extends BaseWidgetAdapter {

        @Override
        public List<BaiduHotResp.BaiduHotWord> loadItems(WidgetInfo info) {
            List<BaiduHotResp.BaiduHotWord> items;
            // Logging out empties the list even if a cache exists, so stale rows are never shown
            // without login.
            if (!RaccoonComm.isLogin()) {
                items = new ArrayList<>();
            } else {
                // Holds the JSON array written by refreshHotData. When nothing has been fetched it
                // is null, Gson returns null for it, and the branch below yields an empty list.
                String data = store.getString("data", null);
                try {
                    items = new Gson().fromJson(data, new TypeToken<List<BaiduHotResp.BaiduHotWord>>() {}.getType());
                } catch (Exception e) {
                    // Clears unparsable JSON so later loads stop failing on it until a fetch
                    // writes new data.
                    store.putString("data", null);
                    items = null;
                }
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    // Removes null elements, such as JSON nulls, so createItemView can cast and read
                    // every item.
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        BaiduHotResp.BaiduHotWord item = (BaiduHotResp.BaiduHotWord) it.next();
                        if (item == null) {
                            it.remove();
                        }
                    }
                }
            }
            return items;
        }

        @Override
        public RemoteWidgetView createItemView(WidgetInfo info, int position, Object item) {
            BaiduHotResp.BaiduHotWord baiduHotWord = (BaiduHotResp.BaiduHotWord) item;
            int childTextColor = ColorUtils.getTextColor(info);

            // Reads the title size from the settings, defaulting to 14. The hot index and badge
            // are drawn 2 sp smaller, so a size of 14 gives 12 sp.
            int titleFontSize = FontSizeItem2.getFontSize(info.settings, 14);
            int hotFontSize = titleFontSize - 2;
            RemoteItemView remoteViews = new RemoteItemView(CardBaiduHotWidget.this, R.layout.appwidget_news_card_baidu_hot_item, position);
            BackgroundImageHolder flagImg = new BackgroundImageHolder(remoteViews, R.id.flag_img);

            remoteViews.setTextColor(R.id.title_tv, childTextColor);
            remoteViews.setTextViewText(R.id.title_tv, baiduHotWord.getWord());
            remoteViews.setTextViewTextSize(R.id.title_tv, TypedValue.COMPLEX_UNIT_SP, titleFontSize);

            remoteViews.setTextColor(R.id.hot_num_tv, childTextColor);
            remoteViews.setTextViewText(R.id.hot_num_tv, baiduHotWord.getHotIndex() + "");
            remoteViews.setTextViewTextSize(R.id.hot_num_tv, TypedValue.COMPLEX_UNIT_SP, hotFontSize);

            // Only the label "热" shows a red badge. Any other label hides it with INVISIBLE, which
            // keeps its space so rows stay aligned, as does a missing label.
            String label = baiduHotWord.getLabel() == null ? "" : baiduHotWord.getLabel();
            switch (label) {
                case "热": {
                    remoteViews.setViewVisibility(R.id.flag_layout, View.VISIBLE);
                    remoteViews.setTextColor(R.id.flag_tv, Color.WHITE);
                    remoteViews.setTextViewText(R.id.flag_tv, label);
                    remoteViews.setTextViewTextSize(R.id.flag_tv, TypedValue.COMPLEX_UNIT_SP, hotFontSize);
                    flagImg.setImageResource(R.drawable.appwidget_news_drawable_round_rectangle);
                    flagImg.setColor(0xffef5350);
                    break;
                }
                default: {
                    remoteViews.setViewVisibility(R.id.flag_layout, View.INVISIBLE);
                    break;
                }
            }
            Intent intent = new Intent();
            // onItemClick reads this "keyword" extra back to build the search URL.
            intent.putExtra("keyword", baiduHotWord.getWord());
            remoteViews.setClickIntent(R.id.baidu_item_parent_layout, intent);
            return remoteViews;
        }

    }

    /**
     * Fetches the hot list and stores it. When tip is true, each outcome ends in a toast; when it
     * is false, the method runs silently.
     */
    public void refreshHotData(boolean tip) {
        // Without login no request is made. The login check here uses BaseApp.account, while the
        // rest of the class uses RaccoonComm.isLogin().
        if (!BaseApp.account.isLoggedIn()) {
            if (tip) {
                this.showToast(R.string.please_login);
            }
            return;
        }
        long lastTime = store.getLong("data_request_time", 0);
        long now = System.currentTimeMillis();
        // Throttles requests to one per 10 seconds. With lastTime 3,000 ms ago the cached data is
        // just redrawn; with the default 0 the gap is huge and a fetch runs. Math.abs also skips a
        // fetch when the stored time lies less than 10 s in the future.
        if (Math.abs(lastTime - now) < 10 * 1000) {
            if (tip) {
                showToast(R.string.data_update_success);
            }
            refresh();
            return;
        }
        // The time is recorded before the request, so a request that fails still blocks new ones
        // for 10 seconds.
        store.putLong("data_request_time", System.currentTimeMillis());
        // The call runs asynchronously; this method returns before either callback runs.
        ApiClient.getInstance().getBaiduService().enqueue(new Callback<BaiduHotResp>() {
            @Override
            public void onResponse(Call<BaiduHotResp> call, Response<BaiduHotResp> response) {
                try {
                    BaiduHotResp body = response.body();
                    // Needs both HTTP 200 with a body and a code of 0 inside the body. An HTTP
                    // error reports response.message(), and a non-zero code reports the body's
                    // msg.
                    if (response.code() == 200 && body != null) {
                        if (body.getCode() == 0) {
                            List<BaiduHotResp.BaiduHotWord> data = body.getData();

                            store.putLong("data_update_time", System.currentTimeMillis());
                            // Stores the list as JSON in the same element type that loadItems
                            // parses. A null data field is serialized as JSON null, which later
                            // loads as an empty list.
                            store.putString("data", new Gson().toJson(data));

                            // Redraws the widget so the adapter reloads from the new cache.
                            refresh();

                            if (tip) {
                                showToast(R.string.baidu_hot_data_update_success);
                            }

                        } else {
                            if (tip) {
                                showToast(R.string.baidu_hot_data_update_fail_format, body.getMsg());
                            }
                        }
                    } else {
                        if (tip) {
                            showToast(R.string.baidu_hot_data_update_fail_format, response.message());
                        }
                    }
                } catch (Exception e) {
                    // An exception thrown while reading or storing the response is logged and,
                    // when tip is set, reported with its message.
                    e.printStackTrace();
                    if (tip) {
                        showToast(R.string.baidu_hot_data_update_fail_format, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaiduHotResp> call, Throwable t) {
                // Network or conversion failures leave the cache and request time untouched, so
                // the old rows stay until a request 10 seconds later succeeds.
                if (tip) {
                    showToast(R.string.baidu_hot_data_update_fail_format, t.getMessage());
                }
            }
        });
    }
}
