/*
 * Drives a home-screen card that shows one of five trending-search lists (weibo, douyin, baidu,
 * zhihu, bili) and lets the user switch between them with a row of icons. The five request methods
 * fetch each list over Retrofit and cache it as JSON in store under its own key, and
 * HotDataAdapter.loadItems turns the cached JSON of the current source back into rows. The current
 * source is a single bit (1, 2, 4, 8 or 16) kept in store under "cur_flag", and getCurrentHotFlag
 * moves it off any source the settings pick flag hides. Icon clicks change that bit and call
 * refresh; refresh buttons and onRefresh fetch data, and a successful fetch of the shown source
 * calls refresh again. Rendering reads only the cache, never the network.
 */
package com.jalnezo.widget.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;
import com.jalnezo.widget.news.data.WeiboHotResp;
import com.xxxlin.core.utils.ToastUtils;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import retrofit2.Response;
import unnamed.BiliHotResp;
import unnamed.BackgroundImageHolder;
import unnamed.BaiduHotResp;
import unnamed.BaseClockWidget;
import unnamed.BaseListAdapter;
import unnamed.BitUtils;
import retrofit2.Call;
import unnamed.ColorUtils;
import unnamed.DataFactory;
import unnamed.DensityUtil;
import unnamed.DouyinHotItemViews;
import unnamed.EmptyViewHolder;
import unnamed.FontSizeItem2;
import unnamed.HotSearchResp;
import unnamed.HotTypeUtils;
import unnamed.IconButtonHolder;
import unnamed.IndicatorView;
import unnamed.IntentHelper;
import unnamed.ListViewHolder;
import unnamed.LoginActivity;
import unnamed.AppLog;
import unnamed.AllInOneHotSettingsPage;
import unnamed.ParentLayoutView;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteListAdapter;
import unnamed.RemoteWidgetView;
import retrofit2.Callback;
import unnamed.TextViewHolder;
import com.google.gson.reflect.TypeToken;
import unnamed.WeiboHotItemView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;
import unnamed.ZhihuHotResp;

/**
 * 多合一热搜榜插件
 */
@WidgetBinding(AllInOneHotSettingsPage.class)
@WidgetInfo3(
        widgetId = 69,
        needWidth = 2,
        needHeight = 2,
        previewWidth = 4,
        previewHeight = 2,
        searchId = 1069,
        widgetName = "多合一热搜榜",
        widgetDescription = ""
)
public class CardAllInOneHotWidget extends BaseClockWidget {

    /**
     * Passes the context and app widget id straight to BaseClockWidget. This class declares no
     * fields; the state it keeps lives in the inherited store.
     */
    public CardAllInOneHotWidget(Context ctx, int appWidgetId) {
        super(ctx, appWidgetId);
    }

    /**
     * Routes taps by view id in a fixed order. The refresh button is checked first, then a card
     * tap while logged out, then icon taps while logged in. Any other tap while logged out opens
     * the login screen. A card tap while logged in matches none of the icon ids, so it does
     * nothing here.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Read up front, though only the refresh-button path uses it.
        final RandomRange pref = getSettings();
        if (viewId == R.id.refresh_data_btn) {
            // Logged in: fetch the shown source with toasts on and redraw on success. Logged out:
            // open the login screen instead.
            final boolean isLogin = RaccoonComm.isLogin();
            if (isLogin) {
                refreshHotData(pref, true);
            } else {
                SDKFunctionActivity.start(this, context, LoginActivity.class, null);
            }
        } else if (viewId == R.id.parent_layout && !RaccoonComm.isLogin()) {
            // While logged out, a tap on the card opens the default target with no extra data.
            launchDefault(context, null);
        } else if (RaccoonComm.isLogin()) {

            // Each icon writes its source bit to "cur_flag" and redraws from cache without
            // fetching. If that source is hidden by the pick flag, getCurrentHotFlag overrides the
            // bit during the redraw, so the list never points at a hidden source.
            if (viewId == R.id.weibo_icon_img) {
                store.putInt("cur_flag", 1);
                refresh();
            } else if (viewId == R.id.douyin_icon_img) {
                store.putInt("cur_flag", 2);
                refresh();
            } else if (viewId == R.id.baidu_icon_img) {
                store.putInt("cur_flag", 4);
                refresh();
            } else if (viewId == R.id.zhihu_icon_img) {
                store.putInt("cur_flag", 8);
                refresh();
            } else if (viewId == R.id.bili_icon_img) {
                store.putInt("cur_flag", 16);
                refresh();
            }

        } else {
            // Any other view tapped while logged out, icons included, sends the user to login.
            SDKFunctionActivity.start(this, context, LoginActivity.class, null);
        }
    }

    /**
     * The periodic data hook fetches only the shown source, with no toast but with a redraw on
     * success.
     */
    @Override
    public void onDataRefresh(RandomRange pref) {
        refreshHotData(pref, false);
    }

    /**
     * The action string is ignored; every list this widget binds gets a fresh HotDataAdapter.
     */
    @Override
    public DataFactory createAdapter(String action) {
        return new HotDataAdapter();
    }

    /**
     * In-app rendering: inflates the same remote layout into a real View, then fills its ListView
     * directly from a RemoteListAdapter over a new HotDataAdapter. Rows come from the cache that
     * loadItems reads.
     */
    @Override
    public View createView(final WidgetRenderArgs arg) {
        RemoteWidgetView remoteViews = buildRemoteViews(arg);
        View itemView = remoteViews.apply(arg.context, null);
        ListView listView = (ListView) itemView.findViewById(R.id.list);
        RemoteListAdapter remoteListAdapter = new RemoteListAdapter(arg, new HotDataAdapter());
        // Data is loaded before the adapter is attached, so the list has its rows when it first
        // lays out.
        remoteListAdapter.loadData();
        listView.setAdapter(remoteListAdapter);
        return itemView;
    }

    /**
     * Throttled bulk fetch. Every source that the pick flag does not hide is requested, but only
     * the shown source asks for a redraw when its response arrives.
     */
    @Override
    public boolean onRefresh(RandomRange pref) {
        int pickHotTypeFlag = HotTypeUtils.getPickFlag(pref);
        // Called before the throttle check. If the stored source is hidden, this call rewrites
        // "cur_flag" even when no request follows.
        int currentHotFlag = getCurrentHotFlag(pref);
        //防止刷新太过于频繁,10秒内不能连续刷新
        if (Math.abs(store.getLong("data_request_time", 0) - System.currentTimeMillis()) < 10 * 1000) {
            // Example: the last request was 4 s ago, so the difference is 4000 ms, under 10000 ms,
            // and the widget only redraws from cache. Math.abs also treats a stored time up to 10
            // s in the future as recent.
            refresh();
        } else {
            // The timestamp is written before the requests start. A second call within 10 s
            // therefore skips the network even while the first responses are still pending.
            store.putLong("data_request_time", System.currentTimeMillis());
            // A clear bit i means the source with bit value 1 << i is shown and gets fetched. The
            // refreshWidget argument is true only for the one source that matches currentHotFlag.
            if (!BitUtils.isBitSet(pickHotTypeFlag, 0)) {
                requestWeiboHotData(false, currentHotFlag == 1);
            }
            if (!BitUtils.isBitSet(pickHotTypeFlag, 1)) {
                requestDouyinHotData(false, currentHotFlag == 2);
            }
            if (!BitUtils.isBitSet(pickHotTypeFlag, 2)) {
                requestBaiduHotData(false, currentHotFlag == 4);
            }
            if (!BitUtils.isBitSet(pickHotTypeFlag, 3)) {
                requestZhihuHotData(false, currentHotFlag == 8);
            }
            if (!BitUtils.isBitSet(pickHotTypeFlag, 4)) {
                requestBiliHotData(false, currentHotFlag == 16);
            }
        }
        // Always returns false. Any redraw goes through refresh, either right away inside the
        // 10 s window or from a response callback.
        return false;
    }

    /**
     * Handles row taps. Each row sets its own parent layout id as the click target, and its extras
     * ("word", "query", "url", "name") come from the row builders or the item view classes.
     */
    @Override
    public void onItemClick(Context context, Intent intent, int appWidgetId, int viewId, int itemPos) {
        if (viewId == R.id.weibo_item_parent_layout) {
            // The weibo search term is wrapped in '#' before DensityUtil.encode. For the word abc,
            // "#abc#" is encoded and appended to the app's search link. IntentHelper.openUrl gets
            // the fail text to show if the link cannot be opened.
            String text = intent.getStringExtra("word");
            String url = "sinaweibo://searchall?q=" + DensityUtil.encode("#" + text + "#");
            String fail_toast = context.getString(R.string.call_weibo_hot_fail_tip);
            IntentHelper.openUrl(context, url, fail_toast);
        } else if (viewId == R.id.douyin_item_parent_layout) {
            // douyin rows pass the raw word; IntentHelper.openDouyin builds the link and receives
            // the fail text.
            String text = intent.getStringExtra("word");
            String fail_toast = context.getString(R.string.call_douyin_hot_fail_tip);
            IntentHelper.openDouyin(context, text, fail_toast);
        } else if (viewId == R.id.baidu_item_parent_layout) {
            // baidu rows open a web search URL whose wd parameter is the encoded word.
            String title = intent.getStringExtra("word");
            String url = "https://www.baidu.com/s?wd=" + DensityUtil.encode(title);
            String failToast = context.getString(R.string.browser_launch_failed);
            IntentHelper.openUrl(context, url, failToast);
        } else if (viewId == R.id.zhihu_item_parent_layout) {
            String query = intent.getStringExtra("query");
            String url = intent.getStringExtra("url");
            String failTip = context.getString(R.string.call_zhihu_hot_fail_tip);
            //打开方式:zhihu://search?q=python
            String link = "zhihu://search?q=" + DensityUtil.encode(query);
            //优先用知乎打开,打不开就打开浏览器了
            boolean ret = IntentHelper.tryOpen(context, link);
            // The web url is tried only when the app link failed and the row carried a non-empty
            // url.
            if (!ret && !TextUtils.isEmpty(url)) {
                ret = IntentHelper.tryOpen(context, url);
            }
            // The toast shows only when both attempts failed and the string resource is not empty.
            if (!ret && !TextUtils.isEmpty(failTip)) {
                ToastUtils.show(failTip, Toast.LENGTH_SHORT);
            }
        } else if (viewId == R.id.bili_item_parent_layout) {
            // The search uses the item's name extra, while the row text shows getShowName, so the
            // two can differ.
            String name = intent.getStringExtra("name");
            String url = intent.getStringExtra("url");
            String failTip = context.getString(R.string.cal_bilibili_hot_fail_tip);
            // Same order as the zhihu branch: app link first, then the row's url, then a toast.
            String link = "bilibili://search?keyword=" + DensityUtil.encode(name);
            //优先用bilibili打开，打不开就打开浏览器了
            boolean ret = IntentHelper.tryOpen(context, link);
            if (!ret && !TextUtils.isEmpty(url)) {
                ret = IntentHelper.tryOpen(context, url);
            }
            if (!ret && !TextUtils.isEmpty(failTip)) {
                ToastUtils.show(failTip, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Shows a static day or night picture instead of live data, so the picker preview needs no
     * login and no network.
     */
    @Override
    public View createPreview(WidgetRenderArgs arg) {
        ScalableImageView bgImg = new ScalableImageView(arg.context);
        bgImg.setScalableType(ScalableType.CENTER_TOP_CROP);
        int imgResId = arg.isNight
                ? R.drawable.appwidget_news_img_preview_card_all_hot_night
                : R.drawable.appwidget_news_img_preview_card_all_hot;
        bgImg.setImageResource(imgResId);
        bgImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return bgImg;
    }

    /**
     * Builds the card's remote views from the settings and store: background, title and
     * refresh-button colours, icons, indicators, empty text and the bound list. Login state
     * decides both the empty text and where the refresh button leads.
     */
    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs arg) {
        RandomRange pref = arg.settings;
        // One text colour from the render args themes the title, the refresh button, the
        // indicators and, through the row builders, the list text.
        int themeColor = ColorUtils.getTextColor(arg);
        //初始化
        RemoteItemView remoteViews = new RemoteItemView(this, R.layout.appwidget_news_card_all_in_one_hot);
        ParentLayoutView parentLayout = new ParentLayoutView(remoteViews, R.id.parent_layout);
        BackgroundImageHolder bgImg = new BackgroundImageHolder(remoteViews, R.id.bg_img);
        BackgroundImageHolder weiboIconImg = new BackgroundImageHolder(remoteViews, R.id.weibo_icon_img);
        IndicatorView weiboIndicatorLayout = new IndicatorView(remoteViews, R.id.weibi_icon_indicator_layout);
        BackgroundImageHolder douyinIconImg = new BackgroundImageHolder(remoteViews, R.id.douyin_icon_img);
        IndicatorView douyinIndicatorLayout = new IndicatorView(remoteViews, R.id.douyin_icon_indicator_layout);
        BackgroundImageHolder baiduIconImg = new BackgroundImageHolder(remoteViews, R.id.baidu_icon_img);
        IndicatorView baiduIndicatorLayout = new IndicatorView(remoteViews, R.id.baidu_icon_indicator_layout);

        BackgroundImageHolder zhihuIconImg = new BackgroundImageHolder(remoteViews, R.id.zhihu_icon_img);
        IndicatorView zhihuIndicatorLayout = new IndicatorView(remoteViews, R.id.zhihu_icon_indicator_layout);

        BackgroundImageHolder biliIconImg = new BackgroundImageHolder(remoteViews, R.id.bili_icon_img);
        IndicatorView biliIndicatorLayout = new IndicatorView(remoteViews, R.id.bili_icon_indicator_layout);

        TextViewHolder titleTv = new TextViewHolder(remoteViews, R.id.title_tv);
        IconButtonHolder reloadDataBtn = new IconButtonHolder(remoteViews, R.id.refresh_data_btn);

        ListViewHolder listView = new ListViewHolder(remoteViews, R.id.list);
        EmptyViewHolder emptyLayout = new EmptyViewHolder(remoteViews, R.id.empty_layout);
        TextViewHolder emptyTv = new TextViewHolder(remoteViews, R.id.empty_tv);


        //绑定数据
        bgImg.applyBackground(arg, 0xFFFFFF, 0xFF, 15);
        // The false argument is passed through unchanged to ParentLayoutView.
        parentLayout.applyLayout(arg.size, pref, false);
        titleTv.setTextColor(themeColor);
        reloadDataBtn.setColor(themeColor);

        int pickHotTypeFlag = HotTypeUtils.getPickFlag(pref);
        // getCurrentHotFlag returns a single bit in the cases traced there, so at most one of the
        // five indicators below is VISIBLE and the rest are GONE.
        int currentHotFlag = getCurrentHotFlag(pref);
        //顶部热搜图标光标
        weiboIndicatorLayout.setVisibility(currentHotFlag == 1 ? View.VISIBLE : View.GONE);
        weiboIndicatorLayout.setColor(themeColor);
        //顶部抖音热搜图标光标
        douyinIndicatorLayout.setVisibility(currentHotFlag == 2 ? View.VISIBLE : View.GONE);
        douyinIndicatorLayout.setColor(themeColor);
        //顶部百度热搜图标光标
        baiduIndicatorLayout.setVisibility(currentHotFlag == 4 ? View.VISIBLE : View.GONE);
        baiduIndicatorLayout.setColor(themeColor);
        //顶部知乎热搜图标光标
        zhihuIndicatorLayout.setVisibility(currentHotFlag == 8 ? View.VISIBLE : View.GONE);
        zhihuIndicatorLayout.setColor(themeColor);

        //顶部B站热搜图标光标
        biliIndicatorLayout.setVisibility(currentHotFlag == 16 ? View.VISIBLE : View.GONE);
        biliIndicatorLayout.setColor(themeColor);

        // A set bit in the pick flag hides that source's icon. Each icon click returns to onClick
        // with the icon's view id.
        weiboIconImg.setVisibility(BitUtils.isBitSet(pickHotTypeFlag, 0) ? View.GONE : View.VISIBLE);
        // An empty Intent is enough here, because onClick tells the icons apart by view id alone.
        // The same holds for the four icons that follow.
        weiboIconImg.remoteViews.setClickIntent(weiboIconImg.viewId, new Intent());
        douyinIconImg.setVisibility(BitUtils.isBitSet(pickHotTypeFlag, 1) ? View.GONE : View.VISIBLE);
        douyinIconImg.remoteViews.setClickIntent(douyinIconImg.viewId, new Intent());
        baiduIconImg.setVisibility(BitUtils.isBitSet(pickHotTypeFlag, 2) ? View.GONE : View.VISIBLE);
        baiduIconImg.remoteViews.setClickIntent(baiduIconImg.viewId, new Intent());

        zhihuIconImg.setVisibility(BitUtils.isBitSet(pickHotTypeFlag, 3) ? View.GONE : View.VISIBLE);
        zhihuIconImg.remoteViews.setClickIntent(zhihuIconImg.viewId, new Intent());

        biliIconImg.setVisibility(BitUtils.isBitSet(pickHotTypeFlag, 4) ? View.GONE : View.VISIBLE);
        biliIconImg.remoteViews.setClickIntent(biliIconImg.viewId, new Intent());

        // When the list is empty, the empty text tells a logged-in user that no data arrived and
        // tells a logged-out user to log in.
        if (RaccoonComm.isLogin()) {
            emptyTv.setText(context.getString(R.string.not_data_try_login));
        } else {
            emptyTv.setText(context.getString(R.string.fun_need_login));
        }

        // The list rows come from a HotDataAdapter, the same type createAdapter returns.
        listView.remoteViews.setRemoteAdapter(listView.viewId, "all_hot");
        // The empty layout takes the list's place whenever loadItems returns no rows, including
        // while logged out.
        listView.setEmptyView(emptyLayout);
        listView.setLayoutType(0);
        // Bound after the adapter key and empty view are set, so the list is hooked up with both
        // in place.
        bindList(listView.viewId);

        // In the in-app preview, card taps go to onClick. Otherwise the card opens the main page, and
        // the refresh button opens login unless the user is logged in.
        if (isPreview()) {
            // In preview both the card and the refresh button deliver plain clicks to onClick,
            // whatever the login state.
            parentLayout.remoteViews.setClickIntent(parentLayout.viewId, new Intent());

            //设置刷新事件
            reloadDataBtn.remoteViews.setClickIntent(reloadDataBtn.viewId, new Intent());

        } else {
            //点击插件时响应
            parentLayout.setClickPendingIntent(getClickIntent());

            // Outside preview, a logged-in user's refresh tap reaches onClick and fetches data. A
            // logged-out user's tap opens LoginActivity directly through a PendingIntent.
            if (RaccoonComm.isLogin()) {
                //设置刷新事件
                reloadDataBtn.remoteViews.setClickIntent(reloadDataBtn.viewId, new Intent());
            } else {
                //设置刷新事件
                reloadDataBtn.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, LoginActivity.class));
            }
        }

        // Returned as a RemoteWidgetView; createView applies it to inflate a real View.
        return remoteViews;
    }

    /**
     * Feeds the list. loadItems reads one source at a time from cached JSON, and createItemView picks the
     * row layout by each item's runtime class.
     */
    public class HotDataAdapter extends BaseListAdapter<Object> {

        /**
         * Checks the item's class in order weibo, douyin, baidu, zhihu, bili. Weibo and douyin
         * rows come from their own view classes, and the other three are built below. An item of
         * any other class gets null.
         */
        @Override
        public RemoteWidgetView createItemView(WidgetInfo arg, int pos, Object item) {
            if (item instanceof WeiboHotResp.WeiboHotItem) {
                return new WeiboHotItemView(CardAllInOneHotWidget.this, arg, pos, (WeiboHotResp.WeiboHotItem) item);
            } else if (item instanceof HotSearchResp.HotWord) {
                return new DouyinHotItemViews(CardAllInOneHotWidget.this, arg, pos, (HotSearchResp.HotWord) item);
            } else if (item instanceof BaiduHotResp.BaiduHotWord) {
                return buildBaiduItemView(arg, pos, (BaiduHotResp.BaiduHotWord) item);
            } else if (item instanceof ZhihuHotResp.ZhihuHotItem) {
                return buildZhihuItemView(arg, pos, (ZhihuHotResp.ZhihuHotItem) item);
            } else if (item instanceof BiliHotResp.Item) {
                return buildBiliItemView(arg, pos, (BiliHotResp.Item) item);
            }
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Five row types, one for each source class handled in createItemView.
            return 5;
        }

        /** 百度热搜榜 */
        private RemoteWidgetView buildBaiduItemView(WidgetInfo arg, int pos, BaiduHotResp.BaiduHotWord item) {
            // Example: if the font setting resolves to 14 sp, the hot number and the flag text use
            // 12 sp.
            int themeColor = ColorUtils.getTextColor(arg);
            int fontSize = FontSizeItem2.getFontSize(arg.settings, 14);
            int hotNumFontSize = fontSize - 2;
            RemoteItemView remoteView = new RemoteItemView(CardAllInOneHotWidget.this, R.layout.appwidget_news_card_baidu_hot_item, pos);
            BackgroundImageHolder flagImg = new BackgroundImageHolder(remoteView, R.id.flag_img);

            remoteView.setTextColor(R.id.title_tv, themeColor);
            remoteView.setTextViewText(R.id.title_tv, item.getWord());
            remoteView.setTextViewTextSize(R.id.title_tv, TypedValue.COMPLEX_UNIT_SP, fontSize);

            remoteView.setTextColor(R.id.hot_num_tv, themeColor);
            // The hot index is turned into text by string concatenation, so a numeric value prints
            // as its decimal form.
            remoteView.setTextViewText(R.id.hot_num_tv, item.getHotIndex() + "");
            remoteView.setTextViewTextSize(R.id.hot_num_tv, TypedValue.COMPLEX_UNIT_SP, hotNumFontSize);

            // Only an item whose label equals "热" gets the red flag. Any other label, null
            // included, hides it.
            if ("热".equals(item.getLabel())) {
                remoteView.setViewVisibility(R.id.flag_layout, View.VISIBLE);
                remoteView.setTextColor(R.id.flag_tv, Color.WHITE);
                remoteView.setTextViewText(R.id.flag_tv, "热");
                remoteView.setTextViewTextSize(R.id.flag_tv, TypedValue.COMPLEX_UNIT_SP, hotNumFontSize);
                //"热"标识红色背景
                flagImg.setImageResource(R.drawable.appwidget_news_drawable_round_rectangle);
                flagImg.setColor(0xFFEF5350);
            } else {
                // INVISIBLE keeps the flag's space in the layout, so titles line up whether or not
                // a row has a flag.
                remoteView.setViewVisibility(R.id.flag_layout, View.INVISIBLE);
            }
            Intent clickIntent = new Intent();
            // The "word" extra is what onItemClick reads for baidu rows when it builds the search
            // URL.
            clickIntent.putExtra("word", item.getWord());
            remoteView.setClickIntent(R.id.baidu_item_parent_layout, clickIntent);

            return remoteView;
        }

        /** 知乎热搜榜 */
        private RemoteWidgetView buildZhihuItemView(WidgetInfo arg, int pos, ZhihuHotResp.ZhihuHotItem item) {
            // flag_tv is only styled here; this method sets no text on it.
            RemoteItemView remoteView = new RemoteItemView(CardAllInOneHotWidget.this, R.layout.appwidget_news_card_zhihu_hot_item, pos);
            int themeColor = ColorUtils.getTextColor(arg);
            int fontSize = FontSizeItem2.getFontSize(arg.settings, 14);
            int hotNumFontSize = fontSize - 2;
            remoteView.setTextColor(R.id.flag_tv, Color.WHITE);
            remoteView.setTextViewTextSize(R.id.flag_tv, TypedValue.COMPLEX_UNIT_SP, hotNumFontSize);

            remoteView.setTextColor(R.id.title_tv, themeColor);
            remoteView.setTextViewText(R.id.title_tv, item.getTitle());
            remoteView.setTextViewTextSize(R.id.title_tv, TypedValue.COMPLEX_UNIT_SP, fontSize);
            Intent clickIntent = new Intent();
            // The title is sent as "query" for the app search link, and the item url as the
            // fallback link for onItemClick.
            clickIntent.putExtra("query", item.getTitle());
            clickIntent.putExtra("url", item.getUrl());
            remoteView.setClickIntent(R.id.zhihu_item_parent_layout, clickIntent);

            return remoteView;
        }

        /** b站热搜榜 */
        private RemoteWidgetView buildBiliItemView(WidgetInfo arg, int pos, BiliHotResp.Item item) {
            // Styled the same way as the zhihu row: the theme colour on the title, white flag text
            // two sp smaller than the title.
            int themeColor = ColorUtils.getTextColor(arg);
            int fontSize = FontSizeItem2.getFontSize(arg.settings, 14);
            int hotNumFontSize = fontSize - 2;
            RemoteItemView remoteView = new RemoteItemView(CardAllInOneHotWidget.this, R.layout.appwidget_news_card_bili_hot_item, pos);

            remoteView.setTextColor(R.id.flag_tv, Color.WHITE);
            remoteView.setTextViewTextSize(R.id.flag_tv, TypedValue.COMPLEX_UNIT_SP, hotNumFontSize);

            remoteView.setTextColor(R.id.title_tv, themeColor);
            remoteView.setTextViewText(R.id.title_tv, item.getShowName());
            remoteView.setTextViewTextSize(R.id.title_tv, TypedValue.COMPLEX_UNIT_SP, fontSize);
            Intent clickIntent = new Intent();
            // The click sends getName, not the shown getShowName, together with the fallback url.
            clickIntent.putExtra("name", item.getName());
            clickIntent.putExtra("url", item.getUrl());
            remoteView.setClickIntent(R.id.bili_item_parent_layout, clickIntent);

            return remoteView;
        }

        /**
         * Logged out, it returns an empty list without touching the cache, which makes the empty
         * layout appear.
         */
        @Override
        public List<Object> loadItems(WidgetInfo arg) {
            if (!RaccoonComm.isLogin()) {
                return new ArrayList<>();
            }
            //热搜数据类型,用二进制位表示
            int currentHotFlag = getCurrentHotFlag(arg.settings);
            // Stays null when the flag matches none of the five values.
            List<Object> items = null;
            if (currentHotFlag == 1) {
                Gson gson = new Gson();
                // With no cached JSON the key yields null, Gson returns null for a null string,
                // and the check below turns that into an empty list. The same holds for the four
                // branches after this one.
                String hotWordJsonStr = store.getString("weibo_data", null);
                List<WeiboHotResp.WeiboHotItem> hotWords = gson.fromJson(hotWordJsonStr,
                        new TypeToken<List<WeiboHotResp.WeiboHotItem>>() {
                        }
                                .getType());
                // The unchecked cast through Object lets each typed list serve as List<Object>.
                // createItemView later tells the types apart.
                items = (List<Object>) (Object) hotWords;
            } else if (currentHotFlag == 2) {
                Gson gson = new Gson();
                String hotWordJsonStr = store.getString("douyin_data", null);
                List<HotSearchResp.HotWord> hotWords = gson.fromJson(hotWordJsonStr,
                        new TypeToken<List<HotSearchResp.HotWord>>() {
                        }
                                .getType());
                items = (List<Object>) (Object) hotWords;
            } else if (currentHotFlag == 4) {
                //百度
                Gson gson = new Gson();
                String hotWordJsonStr = store.getString("baidu_data", null);
                List<BaiduHotResp.BaiduHotWord> hotWords = gson.fromJson(hotWordJsonStr,
                        new TypeToken<List<BaiduHotResp.BaiduHotWord>>() {
                        }
                                .getType());
                items = (List<Object>) (Object) hotWords;
            } else if (currentHotFlag == 8) {
                //知乎
                Gson gson = new Gson();
                String hotWordJsonStr = store.getString("zhihu_data", null);
                List<ZhihuHotResp.ZhihuHotItem> hotWords = gson.fromJson(hotWordJsonStr,
                        new TypeToken<List<ZhihuHotResp.ZhihuHotItem>>() {
                        }
                                .getType());
                items = (List<Object>) (Object) hotWords;
            } else if (currentHotFlag == 16) {
                //B站
                Gson gson = new Gson();
                String hotWordJsonStr = store.getString("bili_data", null);
                List<BiliHotResp.Item> hotWords = gson.fromJson(hotWordJsonStr,
                        new TypeToken<List<BiliHotResp.Item>>() {
                        }
                                .getType());
                items = (List<Object>) (Object) hotWords;
            }
            // Covers both a missing cache and an unmatched flag, so callers always get a non-null
            // list.
            if (items == null) {
                items = new ArrayList<>();
            }
            return items;
        }
    }

    /**
     * Returns the source to show. Bit i of the pick flag set means source 1 << i is hidden. If the
     * stored flag is hidden, the lowest visible bit replaces it and is written back. Example: pick
     * 0b00001 (weibo hidden) and stored 1 give 1 & 1 = 1, so the loop starts: i = 0 is set, i = 1
     * is clear, and the result is 2, stored. With pick 0 and stored 4 the result is 4 unchanged.
     */
    public final int getCurrentHotFlag(RandomRange pref) {
        int pickHotTypeFlag = HotTypeUtils.getPickFlag(pref);
        int currentHotFlag = store.getInt("cur_flag", 1);
        // Logs both flags in binary, so the bit layout shows up directly in the log.
        AppLog.log("pickHotTypeFlag=" + Integer.toBinaryString(pickHotTypeFlag) +
                ",currentHotFlag=" + Integer.toBinaryString(currentHotFlag));
        //做一个兼容，防止用户关闭默认显示的某个条目最终出现什么都看不到的情况
        if ((pickHotTypeFlag & currentHotFlag) == 0) {
            // An overlap of zero means the stored source is not hidden, so it is kept as is.
            return currentHotFlag;
        }
        // Scans bits 0 to 4 only, matching the five sources.
        for (int i = 0; i < 5; i++) {
            if (!BitUtils.isBitSet(pickHotTypeFlag, i)) {
                currentHotFlag = (0x00000001 << i);
                store.putInt("cur_flag", currentHotFlag);
                break;
            }
        }
        // If all five bits are set, no visible source exists, and the stored flag is returned
        // unchanged and still hidden.
        return currentHotFlag;
    }

    /**
     * Fetches the bili list asynchronously. On success it caches the list as JSON under
     * "bili_data" with a time stamp, then redraws only if refreshWidget is set. The toast flag
     * controls every success and failure message; on failure the old cache is kept.
     */
    public void requestBiliHotData(final boolean toast, final boolean refreshWidget) {
        ApiClient.getInstance().getBiliService().enqueue(new Callback<BiliHotResp>() {
            @Override
            public void onResponse(Call<BiliHotResp> call, Response<BiliHotResp> raw) {
                try {
                    // For a non-2xx response Retrofit gives a null body, which the null check
                    // below also catches.
                    BiliHotResp resp = raw.body();

                    if (raw.code() == 200 && resp != null) {
                        // The HTTP status and the body's own code must both pass, with zero
                        // meaning success; anything else leaves the cache untouched.
                        if (resp.getCode() == 0) {
                            List<BiliHotResp.Item> hotWords = resp.getData();
                            //更新热搜数据
                            store.putLong("bili_data_update_time", System.currentTimeMillis());

                            //更新B站数据
                            Gson gson = new Gson();
                            String hotWordsText = gson.toJson(hotWords);
                            // Written before refresh is called, so the redraw's loadItems reads
                            // the new list.
                            store.putString("bili_data", hotWordsText);

                            if (refreshWidget) {
                                refresh();
                            }

                            if (toast) {
                                showToast(R.string.bilibili_hot_data_update_success);
                            }

                        } else {
                            if (toast) {
                                showToast(R.string.bilibili_hot_data_update_fail_format, resp.getMsg());
                            }
                        }
                    } else {
                        if (toast) {
                            showToast(R.string.bilibili_hot_data_update_fail_format, raw.message());
                        }
                    }
                } catch (Exception e) {
                    // Parse or store errors are caught here, so a bad body never escapes the
                    // callback. The user sees it only when toast is true.
                    e.printStackTrace();
                    if (toast) {
                        showToast(R.string.bilibili_hot_data_update_fail_format, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BiliHotResp> call, Throwable t) {
                // Network-level failure: the cache keeps its previous data.
                if (toast) {
                    showToast(R.string.bilibili_hot_data_update_fail_format, t.getMessage());
                }
            }
        });
    }

    /**
     * Manual fetch of only the shown source, with redraw on success. The login check here uses
     * BaseApp.account, while the rest of the class uses RaccoonComm.isLogin.
     */
    public void refreshHotData(RandomRange pref, boolean toast) {
        if (!BaseApp.account.isLoggedIn()) {
            if (toast) {
                showToast(R.string.please_login);
            }
            return;
        }
        // May move "cur_flag" off a hidden source before the fetch, so the request matches what
        // the redraw will show.
        int currentHotFlag = getCurrentHotFlag(pref);
        if (currentHotFlag == 1) {
            //微博
            requestWeiboHotData(toast, true);
        } else if (currentHotFlag == 2) {
            requestDouyinHotData(toast, true);
        } else if (currentHotFlag == 4) {
            //百度
            requestBaiduHotData(toast, true);
        } else if (currentHotFlag == 8) {
            //知乎
            requestZhihuHotData(toast, true);
        } else if (currentHotFlag == 16) {
            //B站
            requestBiliHotData(toast, true);
        }
    }

    /**
     * Same steps as requestBiliHotData, using the baidu service and the keys "baidu_data" and
     * "baidu_data_update_time".
     */
    public void requestBaiduHotData(final boolean toast, final boolean refreshWidget) {
        ApiClient.getInstance().getBaiduService().enqueue(new Callback<BaiduHotResp>() {
            @Override
            public void onResponse(Call<BaiduHotResp> call, Response<BaiduHotResp> raw) {
                try {
                    BaiduHotResp resp = raw.body();

                    if (raw.code() == 200 && resp != null) {
                        if (resp.getCode() == 0) {
                            List<BaiduHotResp.BaiduHotWord> hotWords = resp.getData();
                            //更新热搜数据
                            store.putLong("baidu_data_update_time", System.currentTimeMillis());

                            //更新百度数据
                            Gson gson = new Gson();
                            String hotWordsText = gson.toJson(hotWords);
                            // loadItems reads this key when the current flag is 4.
                            store.putString("baidu_data", hotWordsText);

                            if (refreshWidget) {
                                refresh();
                            }
                            if (toast) {
                                showToast(R.string.baidu_hot_data_update_success);
                            }
                        } else {
                            if (toast) {
                                showToast(R.string.baidu_hot_data_update_fail_format, resp.getMsg());
                            }
                        }
                    } else {
                        if (toast) {
                            showToast(R.string.baidu_hot_data_update_fail_format, raw.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (toast) {
                        showToast(R.string.baidu_hot_data_update_fail_format, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaiduHotResp> call, Throwable t) {
                if (toast) {
                    showToast(R.string.baidu_hot_data_update_fail_format, t.getMessage());
                }
            }
        });
    }

    /**
     * Same steps as requestBiliHotData, using the douyin service. It stores the list under
     * "douyin_data" and the time under "douyin_update_time".
     */
    public void requestDouyinHotData(final boolean toast, final boolean refreshWidget) {
        ApiClient.getInstance().getDouyinService().enqueue(new Callback<HotSearchResp>() {
            @Override
            public void onResponse(Call<HotSearchResp> call, Response<HotSearchResp> raw) {
                try {

                    HotSearchResp resp = raw.body();

                    if (raw.code() == 200 && resp != null) {
                        if (resp.getCode() == 0) {
                            List<HotSearchResp.HotWord> hotWords = resp.getData();
                            //更新热搜数据
                            store.putLong("douyin_update_time", System.currentTimeMillis());

                            //更新抖音数据
                            Gson gson = new Gson();
                            String hotWordsText = gson.toJson(hotWords);
                            // loadItems reads this key when the current flag is 2.
                            store.putString("douyin_data", hotWordsText);

                            if (refreshWidget) {
                                refresh();
                            }
                            if (toast) {
                                showToast(R.string.douyin_hot_data_update_success);
                            }
                        } else {
                            if (toast) {
                                showToast(R.string.douyin_hot_data_update_fail_format, resp.getMsg());
                            }
                        }
                    } else {
                        if (toast) {
                            showToast(R.string.douyin_hot_data_update_fail_format, raw.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (toast) {
                        showToast(R.string.douyin_hot_data_update_fail_format, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<HotSearchResp> call, Throwable t) {
                if (toast) {
                    showToast(R.string.douyin_hot_data_update_fail_format, t.getMessage());
                }
            }
        });
    }

    /**
     * Same steps as requestBiliHotData, using the weibo service and the keys "weibo_data" and
     * "weibo_data_update_time".
     */
    public void requestWeiboHotData(final boolean toast, final boolean refreshWidget) {
        ApiClient.getInstance().getWeiboService().enqueue(new Callback<WeiboHotResp>() {
            @Override
            public void onResponse(Call<WeiboHotResp> call, Response<WeiboHotResp> raw) {
                try {
                    WeiboHotResp resp = raw.body();

                    if (raw.code() == 200 && resp != null) {
                        if (resp.getCode() == 0) {
                            List<WeiboHotResp.WeiboHotItem> hotWords = resp.getData();
                            //更新热搜数据
                            store.putLong("weibo_data_update_time", System.currentTimeMillis());

                            //更新微博数据
                            Gson gson = new Gson();
                            String hotWordsText = gson.toJson(hotWords);
                            // loadItems reads this key when the current flag is 1, which is also
                            // the default when "cur_flag" was never stored.
                            store.putString("weibo_data", hotWordsText);

                            if (refreshWidget) {
                                refresh();
                            }

                            if (toast) {
                                showToast(R.string.weibo_hot_data_update_success);
                            }
                        } else {
                            if (toast) {
                                showToast(R.string.weibo_hot_data_update_fail_format, resp.getMsg());
                            }
                        }
                    } else {
                        if (toast) {
                            showToast(R.string.weibo_hot_data_update_fail_format, raw.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (toast) {
                        showToast(R.string.weibo_hot_data_update_fail_format, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<WeiboHotResp> call, Throwable t) {
                if (toast) {
                    showToast(R.string.weibo_hot_data_update_fail_format, t.getMessage());
                }
            }
        });
    }

    /**
     * Same steps as requestBiliHotData, using the zhihu service and the keys "zhihu_data" and
     * "zhihu_data_update_time".
     */
    public void requestZhihuHotData(final boolean toast, final boolean refreshWidget) {
        ApiClient.getInstance().getZhihuService().enqueue(new Callback<ZhihuHotResp>() {
            @Override
            public void onResponse(Call<ZhihuHotResp> call, Response<ZhihuHotResp> raw) {
                try {
                    ZhihuHotResp resp = raw.body();

                    if (raw.code() == 200 && resp != null) {
                        if (resp.getCode() == 0) {
                            List<ZhihuHotResp.ZhihuHotItem> hotWords = resp.getData();
                            //更新热搜数据
                            store.putLong("zhihu_data_update_time", System.currentTimeMillis());

                            //更新知乎数据
                            Gson gson = new Gson();
                            String hotWordsText = gson.toJson(hotWords);
                            // loadItems reads this key when the current flag is 8.
                            store.putString("zhihu_data", hotWordsText);

                            if (refreshWidget) {
                                refresh();
                            }

                            if (toast) {
                                showToast(R.string.zhihu_hot_data_update_success);
                            }
                        } else {
                            if (toast) {
                                showToast(R.string.zhihu_hot_data_update_fail_format, resp.getMsg());
                            }
                        }
                    } else {
                        if (toast) {
                            showToast(R.string.zhihu_hot_data_update_fail_format, raw.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (toast) {
                        showToast(R.string.zhihu_hot_data_update_fail_format, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ZhihuHotResp> call, Throwable t) {
                if (toast) {
                    showToast(R.string.zhihu_hot_data_update_fail_format, t.getMessage());
                }
            }
        });
    }
}
