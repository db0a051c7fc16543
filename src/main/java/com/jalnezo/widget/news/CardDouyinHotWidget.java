/*
 * Shows a scrollable card of Douyin hot-search words and caches them as JSON in the widget's
 * store. refreshHotData fetches them through ApiClient, stores them under "data" and calls
 * refresh(). DouyinHotAdapter.loadItems then parses the cache, and createItemView draws each row
 * with a badge chosen from an integer label code. buildRemoteViews sets up the card and click
 * targets, and createView reuses it in-app. Tapping a row hands its keyword to
 * IntentHelper.openDouyin, and login state gates fetching, rows and the refresh button's target.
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

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.BaseClockWidget;
import unnamed.BaseWidgetAdapter;
import unnamed.IntentHelper;
import unnamed.ColorUtils;
import com.google.gson.reflect.TypeToken;
import unnamed.DouyinHotSettingsPage;
import unnamed.FontSizeItem2;
import unnamed.ApiClient;
import unnamed.HotSearchResp;
import unnamed.LoginActivity;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WidgetAdapter;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo;
import unnamed.WidgetInfo3;
import unnamed.WidgetListAdapter;
import unnamed.WidgetRenderArgs;

/**
 * Binds the widget to DouyinHotSettingsPage and registers it as a 2x2 widget with a 4x2 preview
 * under id 64 and search id 1064.
 */
@WidgetBinding(DouyinHotSettingsPage.class)
@WidgetInfo3(needWidth = 2,needHeight = 2, previewHeight = 2, previewWidth = 4, widgetName = "抖音热搜", widgetDescription = "", widgetId = 64, searchId = 1064)
public class CardDouyinHotWidget extends BaseClockWidget {

    public CardDouyinHotWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * Starts a fetch without toasts and returns true at once; rows update only when the callback
     * stores data and calls refresh().
     */
    @Override
    public boolean onRefresh(RandomRange range) {
        refreshHotData(false);
        return true;
    }

    @Override
    public void onDataRefresh(RandomRange range) {
        // Uses the same silent fetch as onRefresh and shares its 10-second throttle.
        refreshHotData(false);
    }

    @Override
    public WidgetAdapter createAdapter(String action) {
        // Ignores the action; each adapter reads the cache fresh on loadItems.
        return new DouyinHotAdapter();
    }

    @Override
    public void onItemClick(Context context, Intent intent, int appWidgetId, int intExtra, int position) {
        // Only the row layout carries the "keyword" extra set in createItemView. Other view ids are
        // ignored.
        if(intExtra == R.id.douyin_item_parent_layout){
            String word = intent.getStringExtra("keyword");
            // Passes the row's keyword and the failure text to IntentHelper.openDouyin.
            IntentHelper.openDouyin(context,word,context.getString(R.string.call_douyin_hot_fail_tip));
        }
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs creator) {
        // Builds the card with RemoteItemView's own setters rather than holder objects; createView
        // applies the result in-app.
        RemoteItemView view = new RemoteItemView(this, R.layout.appwidget_news_card_douyin_hot);

        //背景图
        view.setBackgroundImage(R.id.bg_img,creator,false);
        view.applyParentStyle(R.id.parent_layout,creator);
        //应用颜色
        int textColor = ColorUtils.getTextColor(creator);
        view.setTextColor(R.id.title_tv,textColor);
        view.setImageColor(R.id.refresh_data_btn,textColor);
        // The empty-state text takes the same color as the title so it stays readable on the
        // chosen background.
        view.setTextColor(R.id.empty_tv,textColor);

        // A logged-in empty list means no data has arrived yet. A logged-out list is always empty
        // because loadItems returns no rows, so the text asks for login instead.
        if (RaccoonComm.isLogin()) {
            view.setTextViewText(R.id.empty_tv,context.getString(R.string.not_data_try_login));
        } else {
            view.setTextViewText(R.id.empty_tv,context.getString(R.string.fun_need_login));
        }

        // empty_layout replaces the list whenever the adapter yields zero rows.
        view.setEmptyView(R.id.list,R.id.empty_layout);
        //list config
        view.setScrollPosition(R.id.list,0);
        // "douyin" keys this list's remote adapter, and bindList attaches the list to the widget.
        view.setRemoteAdapter(R.id.list,"douyin");

        // 绑定ListView
        bindList(R.id.list);

        // 点击配置
        if (isPreview()) {
            // In-app rendering gives both targets bare intents, so taps come back through
            // onClick with the view id.
            Intent parentIntent = new Intent();
            view.setClickIntent(R.id.parent_layout,parentIntent);
            Intent refreshIntent = new Intent();
            view.setClickIntent(R.id.refresh_data_btn,refreshIntent);
        } else {
            // Outside the app, the card's root layout takes the widget's click PendingIntent.
            PendingIntent intent = getClickIntent();
            view.setOnClickPendingIntent(R.id.parent_layout,intent);

            PendingIntent intent1 = getClickIntent();
            view.setOnClickPendingIntent(R.id.parent_layout,intent1);
            // Logged-in users refresh through onClick; logged-out users go straight to the
            // login screen.
            if (RaccoonComm.isLogin()) {
                Intent refreshIntent = new Intent();
                view.setClickIntent(R.id.refresh_data_btn,refreshIntent);
            } else {
                // Logged-out users get a PendingIntent straight to LoginActivity.
                PendingIntent openLogin = SDKFunctionActivity.getPendingIntent(this, LoginActivity.class);
                view.setOnClickPendingIntent(R.id.refresh_data_btn,openLogin);
            }
        }
        return view;
    }

    @Override
    public View createView(WidgetRenderArgs creator) {
        // A remote adapter does not fill the ListView in-app, so a WidgetListAdapter is loaded and
        // attached directly after applying the RemoteViews.
        RemoteWidgetView view = buildRemoteViews(creator);
        View current = view.apply(creator.context, null);
        ListView list = (ListView) current.findViewById(R.id.list);
        WidgetListAdapter listAdapter = new WidgetListAdapter(creator, new DouyinHotAdapter());
        listAdapter.loadData();
        list.setAdapter(listAdapter);
        return current;
    }

    @Override
    public View createPreview(WidgetRenderArgs creator) {
        // Shows a fixed day or night image, chosen by creator.isNight, in place of live data.
        ScalableImageView imageView = new ScalableImageView(creator.context);
        imageView.setScalableType(ScalableType.CENTER_TOP_CROP);
        imageView.setImageResource(creator.isNight ? R.drawable.appwidget_news_img_preview_card_douyin_night : R.drawable.appwidget_news_img_preview_card_douyin);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onClick(Context context, Intent intent, int intExtra) {
        // The refresh button forces a fetch with toasts for logged-in users. Any other id only
        // reaches launchDefault for logged-out users.
        if(intExtra == R.id.refresh_data_btn){
            if(RaccoonComm.isLogin()){
                refreshHotData(true);
            } else {
                SDKFunctionActivity.start(this, context, LoginActivity.class,null);
            }
        } else if(!RaccoonComm.isLogin()){
            launchDefault(context,null);
        }
    }

    /**
     * Turns the cached JSON into rows; loadItems runs per list load and createItemView runs per
     * row.
     */
    public class DouyinHotAdapter extends BaseWidgetAdapter {

        @Override
        public List<HotSearchResp.HotWord> loadItems(WidgetInfo info) {
            List<HotSearchResp.HotWord> items;
            // Logging out hides any cached rows by returning an empty list.
            if (!RaccoonComm.isLogin()) {
                items = new ArrayList<>();
            } else {
                // The "data" value is written by refreshHotData. If it was never set, Gson returns
                // null and the list ends up empty.
                String data = store.getString("data", null);
                try {
                    items = new Gson().fromJson(data, new TypeToken<List<HotSearchResp.HotWord>>() {}.getType());
                } catch (Exception e) {
                    // Clears JSON that fails to parse, so each load does not fail again on the
                    // same text.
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
                        HotSearchResp.HotWord item = (HotSearchResp.HotWord) it.next();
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
            HotSearchResp.HotWord hotWord = (HotSearchResp.HotWord) item;
            RemoteItemView remoteViews = new RemoteItemView(CardDouyinHotWidget.this, R.layout.appwidget_news_card_douyin_hot_item, position);

            int textColor = ColorUtils.getTextColor(info);
            // Reads the size from the settings, defaulting to 14, in dp units here. The hot index
            // and badge use 2 less, so 14 gives 12.
            int fontSize = FontSizeItem2.getFontSize(info.settings, 14);

            remoteViews.setTextViewText(R.id.title_tv, hotWord.getWord());
            remoteViews.setTextColor(R.id.title_tv, textColor);
            remoteViews.setTextViewTextSize(R.id.title_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize);

            remoteViews.setTextViewText(R.id.hot_num_tv, String.valueOf(hotWord.getHotIndex()));
            remoteViews.setTextColor(R.id.hot_num_tv, textColor);
            remoteViews.setTextViewTextSize(R.id.hot_num_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize - 2);

            // A null or 0 label shows no badge. INVISIBLE keeps the badge's space so titles stay
            // aligned across rows.
            if (hotWord.getLabel() != null && hotWord.getLabel() != 0) {
                remoteViews.setViewVisibility(R.id.flag_layout, View.VISIBLE);
                remoteViews.setTextColor(R.id.flag_tv, Color.WHITE);
                remoteViews.setTextViewTextSize(R.id.flag_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize - 2);

                // Only codes 1, 2, 3, 5 and 8 get a character and a tint. Any other code, such as
                // 4, reaches default and hides the badge after it was made visible above.
                switch (hotWord.getLabel()) {
                    case 1:
                        remoteViews.setTextViewText(R.id.flag_tv, "新");
                        remoteViews.setImageColor(R.id.flag_img, 0xffab47bc);
                        break;
                    case 2:
                        remoteViews.setTextViewText(R.id.flag_tv, "荐");
                        remoteViews.setImageColor(R.id.flag_img, 0xffffb74d);
                        break;
                    case 3:
                        remoteViews.setTextViewText(R.id.flag_tv, "热");
                        remoteViews.setImageColor(R.id.flag_img, 0xffef5350);
                        break;
                    case 5:
                        remoteViews.setTextViewText(R.id.flag_tv, "首");
                        remoteViews.setImageColor(R.id.flag_img, 0xffe57373);
                        break;
                    case 8:
                        remoteViews.setTextViewText(R.id.flag_tv, "独");
                        remoteViews.setImageColor(R.id.flag_img, 0xffff9800);
                        break;
                    default: {
                        remoteViews.setViewVisibility(R.id.flag_layout, View.INVISIBLE);
                    }
                }
            } else {
                remoteViews.setViewVisibility(R.id.flag_layout, View.INVISIBLE);
            }

            Intent intent = new Intent();
            // onItemClick reads this "keyword" extra and passes it to openDouyin.
            intent.putExtra("keyword", hotWord.getWord());
            remoteViews.setClickIntent(R.id.douyin_item_parent_layout, intent);

            return remoteViews;
        }

    }

    /**
     * Fetches and caches the Douyin list; tip decides whether each outcome produces a toast.
     */
    public void refreshHotData(boolean tip) {
        // This login check uses BaseApp.account, while the rest of the class checks
        // RaccoonComm.isLogin().
        if (!BaseApp.account.isLoggedIn()) {
            if (tip) {
                this.showToast(R.string.please_login);
            }
            return;
        }
        long lastTime = store.getLong("data_request_time", 0);
        long now = System.currentTimeMillis();
        // Allows at most one request per 10 s. A request time 4,000 ms ago only redraws from
        // cache; the default of 0 always lets a fetch through. Math.abs also blocks a fetch when
        // the stored time is less than 10 s ahead of the clock.
        if(Math.abs(lastTime - now) < 10 * 1000) {
            if (tip) {
                showToast(R.string.data_update_success);
            }
            refresh();
            return;
        }
        // Recorded before the call, so failed requests also count toward the throttle.
        store.putLong("data_request_time", System.currentTimeMillis());
        // The request is asynchronous, so the method returns before either callback runs.
        ApiClient.getInstance().getDouyinService().enqueue(new Callback<HotSearchResp>() {
            @Override
            public void onResponse(Call<HotSearchResp> call, Response<HotSearchResp> response) {
                try {
                    HotSearchResp body = response.body();
                    // Success needs HTTP 200, a non-null body and a body code of 0; the other
                    // branches report response.message() or the body's msg.
                    if (response.code() == 200 && body != null) {
                        if (body.getCode() == 0) {
                            List<HotSearchResp.HotWord> data = body.getData();

                            store.putLong("data_update_time", System.currentTimeMillis());
                            // Serializes the list in the type loadItems parses; null data becomes
                            // JSON null and later an empty list.
                            store.putString("data", new Gson().toJson(data));

                            // Redraws so the adapter reloads from the fresh cache.
                            refresh();

                            if (tip) {
                                showToast(R.string.douyin_hot_data_update_success);
                            }

                        } else {
                            if (tip) {
                                showToast(R.string.douyin_hot_data_update_fail_format, body.getMsg());
                            }
                        }
                    } else {
                        if (tip) {
                            showToast(R.string.douyin_hot_data_update_fail_format, response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while reading or storing the response are logged and, when tip is
                    // set, shown with their message.
                    e.printStackTrace();
                    if (tip) {
                        showToast(R.string.douyin_hot_data_update_fail_format, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<HotSearchResp> call, Throwable t) {
                // On a failed request the cache is left as it was, so existing rows remain until a
                // later request succeeds.
                if (tip) {
                    showToast(R.string.douyin_hot_data_update_fail_format, t.getMessage());
                }
            }
        });
    }
}
