/*
 * Shared fixtures for the settings tests. startServer points ApiConfig at a new local AppServer
 * seeded with two accounts. settle and flush wait for the account executor or the render thread,
 * then drain the main looper. RecordingWidget is a minimal widget whose static fields count
 * renders, keep the last render arguments and log each action it receives. RecordingProvider ties
 * it to a provider, so placeRecordingWidget can put one on the shadow launcher. Those static
 * fields outlive a test, so callers clear them or take a snapshot before asserting.
 */
package com.example.raccoon.dialogwidget.app.activity.setting;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import appserver.AppServer;
import unnamed.AccountHelper;
import unnamed.ApiConfig;
import unnamed.BaseClockWidget;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.SettingsStore;
import unnamed.WidgetClass;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

/** The account tests' server (two accounts) and a placed widget that records what reaches it. */
public class AccountTestSupport {

    /**
     * Seed data as JSON text. createTime is epoch milliseconds, and only the second account has a
     * phone, so the first shows as not bound.
     */
    public static final String ACCOUNTS = "[{\"account\":\"raccoon\",\"password\":\"secret1\",\"nick\":\"Racky\",\"createTime\":1700000000000},"
            + "{\"account\":\"fox\",\"password\":\"secret2\",\"nick\":\"Foxy\",\"phone\":\"13800000000\",\"createTime\":1600000000000}]";

    public static AppServer startServer() throws Exception {
        // Port 0 lets the server pick a free port; baseUrl reports the one chosen.
        AppServer server = new AppServer(0);
        // A static field, so every later API call in this JVM goes to this server until another
        // startServer replaces it.
        ApiConfig.BASE_URL = server.baseUrl();
        server.put("accounts", ACCOUNTS);
        return server;
    }

    /** Waits for the account calls, then runs what they posted to the main thread. */
    public static void settle() throws Exception {
        // The empty task's Future completes once the tasks queued before it have been taken. idle
        // then runs the callbacks they posted to the main thread.
        AccountHelper.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the widget renders. */
    public static void flush() throws Exception {
        // Unlike TabsTestSupport.flush, this does not idle the looper first, so a render must
        // already be queued when it is called. idle() runs only tasks that are due now and does
        // not move time forward.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @WidgetInfo3(widgetId = 9001, searchId = 9001, widgetName = "recording", widgetDescription = "")
    public static class RecordingWidget extends BaseClockWidget {
        /**
         * Static, so it collects actions from every RecordingWidget across tests until
         * placeRecordingWidget clears it.
         */
        public static final List<String> actions = new CopyOnWriteArrayList<>();
        /**
         * Counts every buildRemoteViews call and is never reset, so tests compare it with a value
         * read just before each step.
         */
        public static volatile int renders;
        /**
         * Arguments of the latest render; tests read its night flag and text colour.
         */
        public static volatile WidgetRenderArgs lastArgs;

        public RecordingWidget(Context context, int systemWidgetId) {
            super(context, systemWidgetId);
        }

        @Override
        public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
            renders++;
            lastArgs = args;
            RemoteItemView views = new RemoteItemView(this, R.layout.widget_config_default_view);
            // Clicks on the root layout fire the base class's click intent, which the double-click
            // test triggers through the shadow manager's view.
            views.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());
            return views;
        }

        @Override
        public void onAction(String action, Bundle data) {
            actions.add(action);
        }
    }

    /**
     * WidgetClass names the widget type the provider builds for each placed id.
     */
    @WidgetClass(RecordingWidget.class)
    public static class RecordingProvider extends SDKWidgetProvider {
    }

    /** Consent given, a RecordingWidget placed and rendered: its system id. */
    public static int placeRecordingWidget() throws Exception {
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        // Clears only the action log; renders and lastArgs keep values from earlier renders.
        RecordingWidget.actions.clear();
        int id = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(RecordingProvider.class, R.layout.widget_config_default_view);
        // Waits for the first render, so renders and lastArgs are set by the time the id is
        // returned.
        flush();
        return id;
    }
}
