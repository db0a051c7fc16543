/*
 * Robolectric tests drive the chat widget end to end against a local AppServer. Logging in opens
 * the static ChatWidget.eventSource. A partner picked on ChatDetailFragment, and messages sent
 * through the server's send endpoint or from that page, then reach the placed widget's bubbles and
 * its store. Further tests check that page settings shape the rendered views, that a logged-out
 * tap only toasts, that login, logout, updates, removal and settings saves open or close the
 * stream, and that the design page's palette recolours the preview. setUp builds a fresh server
 * and WidgetSlots for each test, and tearDown shuts the stream so the next test starts
 * disconnected.
 */
package com.jalnezo.widget.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.setting.AccountTestSupport;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.WidgetSlots;
import com.launchdarkly.eventsource.ReadyState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.AccountHelper;
import unnamed.AccountViewModel;
import unnamed.ApiConfig;
import unnamed.BaseClockWidget;
import unnamed.BaseSettingsFragment;
import unnamed.ChatSettingsPage;
import unnamed.ColorFeature;
import unnamed.ChatDetailFragment;
import unnamed.TaskExecutor;
import unnamed.WidgetRenderArgs;

@RunWith(RobolectricTestRunner.class)
public class ChatWidgetTest {

    static {
        // Set in a static initializer so it is in place before any AppServer starts. The first
        // test sleeps 400 ms to let ping events arrive, so this interval must stay well below
        // that.
        System.setProperty("appserver.chat.ping", "100");
    }

    /**
     * Recreated in every setUp and stopped in tearDown.
     */
    private AppServer server;
    /**
     * Holds the app, the widget centre and the placed widget ids for one test.
     */
    private WidgetSlots slots;

    @Before
    public void setUp() throws Exception {
        // ChatWidget.connectRequest is fixed when the class loads: the server takes its port
        try (ServerSocket free = new ServerSocket(0)) {
            // Opening and closing a ServerSocket on port 0 yields a free port. BASE_URL points
            // there before ChatWidget is first touched in the next statement.
            ApiConfig.BASE_URL = "http://127.0.0.1:" + free.getLocalPort();
        }
        // The server listens on whatever port connectRequest already holds, so the widget's stream
        // reaches it even when connectRequest was built from an earlier BASE_URL.
        server = new AppServer(ChatWidget.connectRequest.url().port());
        // From here on, login, user info and send calls go to this server's own URL.
        ApiConfig.BASE_URL = server.baseUrl();
        server.put("accounts", AccountTestSupport.ACCOUNTS);
        slots = new WidgetSlots();
    }

    @After
    public void tearDown() throws Exception {
        // Logging out first, then waiting for every task already queued on TaskExecutor, keeps
        // queued work from touching eventSource after it is closed below.
        BaseApp.account.clear();
        TaskExecutor.INSTANCE.executor.submit(() -> { }).get();
        // eventSource is static and outlives the test, so it is closed and nulled here. Otherwise
        // connected() in the next test would see this test's stream.
        if (ChatWidget.eventSource != null) {
            ChatWidget.eventSource.close();
            ChatWidget.eventSource = null;
        }
        server.stop();
    }

    private AccountViewModel account() {
        // Scoped to slots.app as the ViewModelStoreOwner, so every call within one test returns
        // the same instance.
        return new ViewModelProvider((ViewModelStoreOwner) slots.app).get(AccountViewModel.class);
    }

    private void login(String name, String password) throws Exception {
        // A real login against the server; the token and the fetched user info then go through the
        // view model, which is the path the third test expects to connect the stream.
        String token = AccountHelper.login(name, password);
        account().login(token, AccountHelper.getUserInfo(token));
    }

    private void await(BooleanSupplier condition) throws Exception {
        // Polls at most 100 times, 50 ms apart (about 5 s), flushing slots each round so
        // main-thread work posted by server callbacks runs. The final assert turns a timeout into
        // a failure instead of a silent pass.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            slots.flush();
        }
        assertTrue(condition.getAsBoolean());
    }

    private String text(int id, int viewId) {
        return ((TextView) slots.view(id, viewId)).getText().toString();
    }

    private boolean connected() throws Exception {
        // Blocks on an empty task submitted behind any queued connect or disconnect work, then
        // reads the state. Any state other than SHUTDOWN counts as connected, so CONNECTING counts
        // as well as OPEN.
        TaskExecutor.INSTANCE.executor.submit(() -> { }).get();
        return ChatWidget.eventSource != null && ChatWidget.eventSource.getState() != ReadyState.SHUTDOWN;
    }

    /**
     * The widget starts with its sample dialogue. After login, the chat page pairs the two
     * accounts, and each side's message lands in its own bubble.
     */
    @Test
    public void aMessageOfThePartnerReachesTheWidgetThroughTheServer() throws Exception {
        // The partner's token is kept so the test can later post a message as that account.
        String foxToken = AccountHelper.login("fox", "secret2");
        int id = slots.place(8);
        assertEquals("大明", text(id, R.id.left_nick_tv));
        assertEquals("(How are you?)", text(id, R.id.left_content));
        assertEquals("(I'm fine,Thank you.)", text(id, R.id.right_content));

        login("raccoon", "secret1");
        // Logging in through the view model opens the stream; the wait ends once the server has
        // accepted it.
        await(() -> ChatWidget.eventSource.getState() == ReadyState.OPEN);
        // the placed chat's design page opens and closes: the widget keeps its stream
        Robolectric.buildActivity(WidgetDesignActivity.class, new Intent(slots.app, WidgetDesignActivity.class)
                .putExtra("_system_widget_id", id)).setup().pause().stop().destroy();
        assertTrue("a closed design page leaves the stream", connected());
        slots.flush(); // the page's preview size re-rendered the design, the placed widget too: that redraw lands first
        // Every render of the placed widget from here on bumps the counter, so only ping traffic
        // reaches the widget during the sleep that follows.
        AtomicInteger renders = new AtomicInteger();
        BaseClockWidget widget = slots.center.getHomeInstance(id);
        widget.listeners.add(renders::incrementAndGet);
        Thread.sleep(400);
        slots.flush();
        assertEquals("ping events redraw nothing", 0, renders.get());

        slots.tap(id, R.id.right_bubble_img);
        // Tapping the bubble starts SDKFunctionActivity, and its _page extra names the fragment to
        // host. Building that activity from the same intent shows the page the user would see.
        Intent page = shadowOf(slots.app).getNextStartedActivity();
        assertEquals(ChatDetailFragment.class.getName(), page.getStringExtra("_page"));
        SDKFunctionActivity host = Robolectric.buildActivity(SDKFunctionActivity.class, page).setup().get();
        ChatDetailFragment chat = (ChatDetailFragment) host.getSupportFragmentManager().getFragments().get(0);
        // The page has loaded once the partner label shows the no-partner text; picking earlier
        // could race that load.
        await(() -> chat.partnerTv.getText().toString().equals(host.getString(R.string.chat_no_partner)));
        host.findViewById(R.id.chat_pick_btn).performClick();
        // After pairing, the left bubble carries the partner's nickname and the right one the
        // user's own.
        await(() -> text(id, R.id.left_nick_tv).equals("Foxy"));
        assertEquals("Racky", text(id, R.id.right_nick_tv));

        // Posting as the partner, with its token in the header, is what makes the server push the
        // message down this user's stream.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/dialogwidget/chat/send").header("token", foxToken)
                .post(new FormBody.Builder().add("msg", "hello").build()).build()).execute().close();
        await(() -> text(id, R.id.left_content).equals("hello"));
        // The message is kept in the widget's store under chat_left_content as well as shown, so
        // it survives a re-render.
        assertEquals("hello", slots.store(id).getString("chat_left_content", null));

        chat.msgEt.setText("hi");
        host.findViewById(R.id.chat_send_btn).performClick();
        await(() -> text(id, R.id.right_content).equals("hi"));
        // The user's own message fills only the right bubble; the partner's last message stays in
        // the left one.
        assertEquals("hello", text(id, R.id.left_content));
    }

    @Test
    public void thePageSettingsShapeTheChatAndATapLoggedOutAsksToLogIn() throws Exception {
        // Settings given at placement: boolean_0 false hides both nicknames, and font_size 20 is
        // read as sp. For example, at a scaledDensity of 1 the content text is 20 px, checked
        // within 0.5 px.
        int id = slots.place(8, "boolean_0", false, "font_size", 20);
        assertEquals(View.GONE, slots.view(id, R.id.left_nick_tv).getVisibility());
        assertEquals(View.GONE, slots.view(id, R.id.right_nick_tv).getVisibility());
        TextView content = (TextView) slots.view(id, R.id.right_content);
        assertEquals(20 * content.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.5f);

        // Builds a separate preview view from the design's settings, 600x300 and in night mode,
        // rather than using the launcher's view. The tap therefore goes through the click handlers
        // createView sets.
        BaseClockWidget preview = slots.center.getBySystemWidgetId(id).widget;
        WidgetRenderArgs args = new WidgetRenderArgs(slots.app, preview.getSettings(), new Point(600, 300), 1);
        args.isNight = true;
        preview.createView(args).findViewById(R.id.right_head_img).performClick();
        slots.flush();
        assertEquals(slots.app.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        // Logged out, the tap only toasts and starts no page.
        assertNull(shadowOf(slots.app).getNextStartedActivity());
    }

    @Test
    public void theStreamFollowsLoginSettingsUpdatesAndRemoval() throws Exception {
        int id = slots.place(8);
        // The same update broadcast is sent twice: once logged out, where it must not connect, and
        // once after a direct account save.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(slots.app, SDKWidgetProvider2x2.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id});
        slots.app.sendBroadcast(update);
        slots.flush();
        assertFalse("logged out, an update opens no stream", connected());

        login("raccoon", "secret1");
        assertTrue("ACTION_LOGIN connects", connected());
        account().logout();
        assertFalse("ACTION_LOGOUT disconnects", connected());

        String token = AccountHelper.login("raccoon", "secret1");
        // Saving through BaseApp.account skips the view model's login, so only the update
        // broadcast that follows can be what connects.
        BaseApp.account.save(token, AccountHelper.getUserInfo(token));
        slots.app.sendBroadcast(update);
        slots.flush();
        assertTrue("an update (onResume) connects", connected());
        slots.center.delete(id);
        assertFalse("removal disconnects", connected());

        int second = slots.place(8);
        // Saving a new widget's settings is enough to reconnect after the previous widget's
        // removal closed the stream.
        slots.center.saveSettings(slots.serialId(second));
        assertTrue("a settings change connects", connected());
    }

    @Test
    public void theDesignPageColoursTheChat() throws Exception {
        // Opens the design page for design 8 by _widgetId, with no placed widget, so only the
        // page's preview shows the chat.
        ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(slots.app, WidgetDesignActivity.class).putExtra("_widgetId", 8));
        WidgetDesignActivity activity = controller.setup().get();
        BaseSettingsFragment page = (BaseSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("design");
        assertEquals(ChatSettingsPage.class, page.getClass());
        assertEquals(3, page.tabs.size());
        page.selectTab(1);
        ((ColorFeature) page.tabs.get(1).items.get(2)).binding.palette.getChildAt(3).performClick();
        // The preview is rebuilt asynchronously and may not contain left_content yet, so null
        // counts as not done.
        await(() -> {
            TextView left = activity.binding.wrapWidgetPreview.findViewById(R.id.left_content);
            return left != null && left.getCurrentTextColor() == 0xFFF44336;
        });
        controller.pause().stop().destroy();
    }
}
