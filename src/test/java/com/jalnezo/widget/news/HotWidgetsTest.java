/*
 * Exercises hot-list designs 68, 64 and 69 against a local AppServer that serves canned JSON for
 * each source path. ApiConfig.BASE_URL is pointed at that server, and fetches run on ApiConfig's
 * HTTP client. settle waits for that client to go idle, then flushes the render thread and the
 * main looper. Rows are read as a launcher would: through SDKRemoteViewsService's factory for a
 * widget id and a list tag, with each row applied to a real view. Design pages are opened through
 * WidgetDesignActivity to check the items each card reads.
 */
package com.jalnezo.widget.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.Switch;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.SDKRemoteViewsService;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;
import com.jalnezo.widget.WidgetSlots;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.AppServer;
import unnamed.ApiConfig;
import unnamed.BaiduHotSettingsPage;
import unnamed.BaseSettingsFragment;
import unnamed.DensityUtil;
import unnamed.DouyinHotSettingsPage;
import unnamed.LoginActivity;
import unnamed.AllInOneHotSettingsPage;

@RunWith(RobolectricTestRunner.class)
public class HotWidgetsTest {

    private WidgetSlots slots;
    private Application app;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        slots = new WidgetSlots();
        app = slots.app;
        // the launcher applies a pushed list on the render thread, where its adapter needs a Looper
        slots.center.renderThread.submit(() -> {
            // Looper.prepare throws if the thread already has a looper, hence the check.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        }).get();
        // server.put maps a source path to the body it returns. The payloads use different field
        // names per source, such as hotIndex, hotindex and hotNum, so each parser is checked
        // separately.
        server = new AppServer(0);
        ApiConfig.BASE_URL = server.baseUrl();
        server.put("hot_baidu", "[{\"word\":\"月球车\",\"hotIndex\":\"4950000\",\"label\":\"热\"},{\"word\":\"二\",\"hotIndex\":\"300\",\"label\":\"\"}]");
        server.put("hot_douyin", "[{\"word\":\"抖一\",\"hothum\":\"99万\",\"label\":1,\"hotindex\":7},{\"word\":\"抖二\",\"label\":0,\"hotindex\":5}]");
        server.put("hot_weibo", "[{\"word\":\"微一\",\"hotNum\":\"12万\",\"flag\":\"沸\"}]");
        server.put("hot_zhihu", "[{\"title\":\"知一\",\"url\":\"https://www.zhihu.com/question/1\"}]");
        server.put("hot_bili", "[{\"name\":\"b1\",\"showname\":\"B站一\",\"url\":\"https://search.bilibili.com/all?keyword=b1\"}]");
    }

    @After
    public void tearDown() throws Exception {
        // no call of this test may outlive it: Robolectric resets the stores its callback writes to
        settle();
        // A second pass catches any calls started by the work the first pass flushed.
        settle();
        server.stop();
    }

    /** Waits for the hot-list calls, then for what they re-render and toast. */
    private void settle() throws Exception {
        // Polls the OkHttp dispatcher every 10 ms until no call is running or queued. After 20 s
        // it fails the test instead of hanging.
        long end = System.currentTimeMillis() + 20_000;
        while (ApiConfig.client.dispatcher().runningCallsCount() + ApiConfig.client.dispatcher().queuedCallsCount() > 0) {
            assertTrue("hot-list calls still running", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        slots.flush();
    }

    private int placeLoggedIn(int widgetId, Object... settings) throws Exception {
        // The logged-out test skips this step, and that is the only thing separating the two
        // cases.
        BaseApp.account.save("token", null);
        int id = slots.place(widgetId, settings);
        // Waits for the fetch that placing starts, so the rows are ready when the test reads them.
        settle();
        return id;
    }

    private RemoteViewsFactory rows(int id, String tag) {
        // Creates the service and asks it for a factory for this widget id and tag.
        // onDataSetChanged loads the rows, so it must run before getCount or getViewAt.
        RemoteViewsFactory factory = Robolectric.setupService(SDKRemoteViewsService.class)
                .onGetViewFactory(new Intent().putExtra("_system_widget_id", id).putExtra("_tag", tag));
        factory.onDataSetChanged();
        return factory;
    }

    private List<String> titles(int id, String tag) {
        RemoteViewsFactory rows = rows(id, tag);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // apply inflates the row's RemoteViews into a real view with no parent, so its text
            // can be read.
            titles.add(text(rows.getViewAt(i).apply(app, null), R.id.title_tv));
        }
        return titles;
    }

    /** Taps row i of the list as the launcher does (the row's fill-in joined to the list's template); the started activity. */
    private Intent tapRow(int id, String tag, int i) throws Exception {
        RemoteViews row = rows(id, tag).getViewAt(i);
        // Scans the row's private action list for any field of type RemoteResponse and reads that
        // response's mFillIntent. If several match, the last one wins.
        Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        Intent fillIn = null;
        for (Object action : (List<?>) actions.get(row)) {
            for (Field f : action.getClass().getDeclaredFields()) {
                if (f.getType().getSimpleName().equals("RemoteResponse")) {
                    f.setAccessible(true);
                    Field fill = f.getType().getDeclaredField("mFillIntent");
                    fill.setAccessible(true);
                    fillIn = (Intent) fill.get(f.get(action));
                }
            }
        }
        // Sends the provider the item-click broadcast with the widget id and the fill-in extras,
        // as the launcher's merged intent would carry them. It returns the activity started once
        // the main looper runs, or null if none started.
        new SDKWidgetProvider().onReceive(app, new Intent(SDKWidgetProvider.ACTION_ITEM_CLICK).putExtra("_system_widget_id", id).putExtras(fillIn));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int tint(View root, int id) {
        // Reads the tint as the colour of the image's PorterDuffColorFilter. A missing filter or
        // another filter type throws.
        return ((PorterDuffColorFilter) ((ImageView) root.findViewById(id)).getColorFilter()).getColor();
    }

    @Test
    public void loggedOutEachCardShowsTheLoginTextAndItsRefreshOpensLogin() throws Exception {
        // The same checks run for each catalogue id. When logged out, the list is empty and
        // refresh opens LoginActivity, named by its _page extra.
        for (int widgetId : new int[]{68, 64, 69}) {
            int id = slots.place(widgetId);
            assertEquals(app.getString(R.string.fun_need_login), text(slots.launcher.getViewFor(id), R.id.empty_tv));
            assertEquals(0, rows(id, "list").getCount());
            slots.view(id, R.id.refresh_data_btn).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getStringExtra("_page"));
        }
    }

    @Test
    public void baiduRefreshFetchesShowsRowsThrottlesAndKeepsTheLastListOnFailure() throws Exception {
        int id = placeLoggedIn(68);
        // baidu_hot is the row tag for this card. The hotIndex string is shown exactly as served.
        RemoteViewsFactory rows = rows(id, "baidu_hot");
        View hot = rows.getViewAt(0).apply(app, null);
        assertEquals("月球车", text(hot, R.id.title_tv));
        assertEquals("4950000", text(hot, R.id.hot_num_tv));
        // A non-empty label shows the badge with its tint.
        assertEquals(View.VISIBLE, hot.findViewById(R.id.flag_layout).getVisibility());
        assertEquals(0xFFEF5350, tint(hot, R.id.flag_img));
        // the badge's colour lies behind the whole badge text
        hot.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(hot.findViewById(R.id.flag_tv).getMeasuredWidth(), hot.findViewById(R.id.flag_img).getMeasuredWidth());
        assertEquals(hot.findViewById(R.id.flag_tv).getMeasuredHeight(), hot.findViewById(R.id.flag_img).getMeasuredHeight());
        // The second row's empty label makes the badge INVISIBLE and not GONE, so the row keeps
        // its space.
        assertEquals(View.INVISIBLE, rows.getViewAt(1).apply(app, null).findViewById(R.id.flag_layout).getVisibility());
        // The empty view's text is set even though rows exist.
        assertEquals(app.getString(R.string.not_data_try_login), text(slots.launcher.getViewFor(id), R.id.empty_tv));

        // within 10 s of the last request a refresh only re-renders the stored list
        server.put("hot_baidu", "[{\"word\":\"新的\",\"hotIndex\":\"1\"}]"); // no label: no badge
        // A request time of now falls inside the window, so the new server body is not fetched.
        // The result is the generic success toast and the old two rows.
        slots.store(id).putLong("data_request_time", System.currentTimeMillis());
        slots.tap(id, R.id.refresh_data_btn);
        settle();
        assertEquals(app.getString(R.string.data_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("月球车", "二"), titles(id, "baidu_hot"));

        // A request time of 0 is far outside the window, so this refresh does fetch. The result is
        // the source-specific toast and the single new row.
        slots.store(id).putLong("data_request_time", 0);
        slots.tap(id, R.id.refresh_data_btn);
        settle();
        assertEquals(app.getString(R.string.baidu_hot_data_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("新的"), titles(id, "baidu_hot"));

        // a failed fetch says so and keeps the last list
        slots.store(id).putLong("data_request_time", 0);
        // The call to this address fails, which drives the card down its failure path.
        ApiConfig.BASE_URL = "http://127.0.0.1:1";
        slots.tap(id, R.id.refresh_data_btn);
        settle();
        // The toast is compared by its prefix: the format is filled with an empty string, and the
        // variable part that follows is ignored.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.baidu_hot_data_update_fail_format, "")));
        assertEquals(Arrays.asList("新的"), titles(id, "baidu_hot"));
    }

    @Test
    public void douyinRowsShowWordIndexAndTheBadgeOfTheirLabel() throws Exception {
        RemoteViewsFactory rows = rows(placeLoggedIn(64), "douyin");
        View first = rows.getViewAt(0).apply(app, null);
        assertEquals("抖一", text(first, R.id.title_tv));
        // hot_num_tv shows hotindex, 7, and not hothum. Label 1 produces the badge text and tint
        // checked here, and label 0 hides the badge.
        assertEquals("7", text(first, R.id.hot_num_tv));
        assertEquals("新", text(first, R.id.flag_tv));
        assertEquals(0xFFAB47BC, tint(first, R.id.flag_img));
        assertEquals(View.INVISIBLE, rows.getViewAt(1).apply(app, null).findViewById(R.id.flag_layout).getVisibility());
    }

    @Test
    public void allInOneHidesUntickedSourcesFallsBackAndSwitchesByItsIcons() throws Exception {
        // Weibo hidden: the stored default source (Weibo) falls back to the lowest shown one, Douyin
        int id = placeLoggedIn(69, "hot_pick_flag", 1);
        // Only the selected source's indicator layout is visible, and Weibo's icon is GONE
        // altogether.
        assertEquals(View.GONE, slots.view(id, R.id.weibo_icon_img).getVisibility());
        assertEquals(View.VISIBLE, slots.view(id, R.id.douyin_icon_indicator_layout).getVisibility());
        assertEquals(View.GONE, slots.view(id, R.id.weibi_icon_indicator_layout).getVisibility());
        assertEquals(Arrays.asList("抖一", "抖二"), titles(id, "all_hot"));

        // the periodic update fetches every shown source; an icon then only switches the list
        slots.store(id).putLong("data_request_time", 0);
        // Clearing the request time lets this update fetch. flush and settle then wait for the
        // render it queues and for the calls it starts.
        new SDKWidgetProvider2x2().onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});
        slots.flush();
        settle();
        assertNull(slots.store(id).getString("weibo_data", null));
        // titles reads whichever source is now selected, always through the same all_hot tag.
        slots.tap(id, R.id.zhihu_icon_img);
        assertEquals(View.VISIBLE, slots.view(id, R.id.zhihu_icon_indicator_layout).getVisibility());
        assertEquals(Arrays.asList("知一"), titles(id, "all_hot"));
        slots.tap(id, R.id.bili_icon_img);
        assertEquals(Arrays.asList("B站一"), titles(id, "all_hot"));

        // Refresh acts on the selected source, so the success toast is the bilibili one.
        slots.tap(id, R.id.refresh_data_btn);
        settle();
        assertEquals(app.getString(R.string.bilibili_hot_data_update_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowTapsOpenTheSearchTheCodeBuilds() throws Exception {
        // Each query is encoded with DensityUtil.encode before being added to the search URL. The
        // weibo query is wrapped in # before encoding.
        assertEquals("https://www.baidu.com/s?wd=" + DensityUtil.encode("月球车"), tapRow(placeLoggedIn(68), "baidu_hot", 0).getDataString());
        assertEquals("snssdk1128://search/result?keyword=" + DensityUtil.encode("抖一"), tapRow(placeLoggedIn(64), "douyin", 0).getDataString());
        int all = placeLoggedIn(69);
        assertEquals("sinaweibo://searchall?q=" + DensityUtil.encode("#微一#"), tapRow(all, "all_hot", 0).getDataString());

        slots.tap(all, R.id.zhihu_icon_img);
        slots.tap(all, R.id.refresh_data_btn);
        settle();
        // From here on, startActivity fails for any intent that nothing resolves.
        shadowOf(app).checkActivities(true);
        // neither the Zhihu app nor a browser: the failure toast
        assertNull(tapRow(all, "all_hot", 0));
        assertEquals(app.getString(R.string.call_zhihu_hot_fail_tip), ShadowToast.getTextOfLatestToast());
        // a browser only: the item's web page
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        String url = "https://www.zhihu.com/question/1";
        // The resolve entry matches a VIEW intent for this exact URL only, so the tap falls
        // through to the item's web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        assertEquals(url, tapRow(all, "all_hot", 0).getDataString());
    }

    @Test
    public void designPagesHoldTheItemsTheCardsReadAndTheSourceSwitchesWriteThePickFlag() throws Exception {
        int[] widgetIds = {68, 64, 69};
        Class<?>[] pages = {BaiduHotSettingsPage.class, DouyinHotSettingsPage.class, AllInOneHotSettingsPage.class};
        for (int i = 0; i < widgetIds.length; i++) {
            // The activity picks its page from _widgetId and adds it under the tag "design", which
            // findFragmentByTag uses below.
            ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class,
                    new Intent(app, WidgetDesignActivity.class).putExtra("_widgetId", widgetIds[i]));
            try {
                BaseSettingsFragment page = (BaseSettingsFragment) controller.setup().get().getSupportFragmentManager().findFragmentByTag("design");
                assertEquals(pages[i], page.getClass());
                // Only the all-in-one page has a third tab, and it holds one switch per source,
                // five in all.
                assertEquals(i == 2 ? 3 : 2, page.tabs.size());
                if (i == 2) {
                    page.selectTab(2);
                    assertEquals(5, page.itemContainer.getChildCount());
                    ((Switch) page.tabs.get(2).items.get(0).binding.getRoot().findViewById(R.id.switch_btn)).setChecked(false);
                    ((Switch) page.tabs.get(2).items.get(3).binding.getRoot().findViewById(R.id.switch_btn)).setChecked(false);
                    // Unticking items 0 and 3 gives 9 = 1 + 8, which fits one bit per hidden
                    // source. Item 0 matches the flag value 1 that hid Weibo in the earlier test.
                    assertEquals(9, (int) page.getDesignConfig().get("hot_pick_flag", int.class, 0));
                }
            } finally {
                // Flushes before tearing down, so work the page queued does not run against a
                // destroyed activity or leak into the next iteration.
                slots.flush();
                controller.pause().stop().destroy();
            }
        }
    }
}
