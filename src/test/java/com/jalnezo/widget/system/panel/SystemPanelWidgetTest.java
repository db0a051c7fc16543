/*
 * Tests two system-panel widgets, entries 72 and 95, in launcher slots. place binds a fresh draft
 * to a new slot and records it, and battery sends a battery broadcast and waits for the renders it
 * causes. text and tint read the views the launcher holds. Storage, Wi-Fi, airplane mode and
 * Bluetooth are seeded through Robolectric shadows before placing, then the rendered text, tints
 * and progress are compared. tearDown deletes every recorded slot and stops the widget it held.
 */
package com.jalnezo.widget.system.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;
import com.yqritc.scalableimageview.ScalableImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseClockWidget;
import unnamed.RandomRange;
import unnamed.SettingsStore;
import unnamed.WidgetRenderArgs;

@RunWith(RobolectricTestRunner.class)
public class SystemPanelWidgetTest {

    private Application app;
    private ShadowAppWidgetManager launcher;
    /**
     * Slot ids placed during the current test, for tearDown to release.
     */
    private final List<Integer> placed = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(app);
    }

    @After
    public void tearDown() throws Exception {
        // battery listeners go with the instances before the next test's app
        for (int id : placed) {
            // The widget is fetched while the slot still maps to it; delete runs next, and onStop
            // is then called on that widget directly.
            BaseClockWidget preview = AppWidgetCenter.INSTANCE.getBySystemWidgetId(id).widget;
            AppWidgetCenter.INSTANCE.delete(id);
            preview.onStop();
        }
    }

    private void flush() throws Exception {
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int place(int widgetId) throws Exception {
        int id = launcher.createWidget(SDKWidgetProvider2x2.class, R.layout.widget_config_default_view);
        // The draft's key is the serial id that bind attaches to the new slot; flush waits for the
        // render bind queues.
        AppWidgetCenter.INSTANCE.bind(id, AppWidgetCenter.INSTANCE.createDraft(widgetId).key);
        flush();
        placed.add(id);
        return id;
    }

    private void battery(int level, int status, int voltage) throws Exception {
        // The broadcast is delivered on the main looper, so idling runs the widget's receiver, and
        // flush then waits for any render that receiver queued.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_VOLTAGE, voltage));
        shadowOf(Looper.getMainLooper()).idle();
        flush();
    }

    private String text(int id, int viewId) {
        return ((TextView) launcher.getViewFor(id).findViewById(viewId)).getText().toString();
    }

    private int tint(int id, int viewId) {
        // Reads the icon's PorterDuff color; an icon without that filter makes the cast or
        // getColor throw.
        return ((PorterDuffColorFilter) ((ImageView) launcher.getViewFor(id).findViewById(viewId)).getColorFilter()).getColor();
    }

    @Test
    public void cardPanelShowsBatteryStorageDeviceAndRadios() throws Exception {
        // With ShadowStatFs's 4096-byte blocks these counts come to 128 GiB in total and 32 GiB
        // available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 33_554_432, 8_388_608, 8_388_608); // 32 GB free of 128
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // the panel reads it through Settings.System, which a device forwards to Global; Robolectric does not
        Settings.System.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        int id = place(72);
        assertEquals("0%", text(id, R.id.battery_num_tv));           // nothing received yet

        // Level 57 while charging: the percentage text follows, and the status icon turns green.
        battery(57, BatteryManager.BATTERY_STATUS_CHARGING, 4200);
        assertEquals("57%", text(id, R.id.battery_num_tv));
        assertEquals(0xFF4CAF50, tint(id, R.id.battery_status_img));
        // 32.0GB is the available space registered above, shown with one decimal.
        assertEquals("32.0GB", text(id, R.id.storage_available_size_tv));
        // 96 of 128 GiB are used, so the used-storage bar stands at 96/128 = 75.
        assertEquals(75, ((ProgressBar) launcher.getViewFor(id).findViewById(R.id.storage_used_progress_tv)).getProgress());
        assertEquals(Build.BRAND, text(id, R.id.device_brand_tv));
        assertEquals("OS " + Build.VERSION.RELEASE, text(id, R.id.android_version_tv));
        assertEquals(0xFF2196F3, tint(id, R.id.wifi_icon_img));
        assertEquals(0xFF4CAF50, tint(id, R.id.fly_icon_img));
        // Bluetooth was never enabled in this test, so its icon keeps the grey tint.
        assertEquals(0xFF9E9E9E, tint(id, R.id.bluetooth_icon_img));
    }

    @Test
    public void panel2ShowsBatteryAndOnlyLevelOrStatusChangesRedraw() throws Exception {
        int id = place(95);
        // the design previews render before any broadcast too
        WidgetRenderArgs args = new WidgetRenderArgs(app, new RandomRange(), new android.graphics.Point(300, 300), 1);
        // The preview uses empty settings and a 300x300 size outside the launcher and, with no
        // broadcast yet, still shows 0%.
        View preview = AppWidgetCenter.INSTANCE.getBySystemWidgetId(id).widget.createPreview(args);
        assertEquals("0%", ((TextView) preview.findViewById(R.id.battery_num_tv)).getText().toString());
        // A CardSystemPanelWidget built directly with id -1 previews as a ScalableImageView rather
        // than the panel layout.
        assertTrue(new CardSystemPanelWidget(app, -1).createPreview(args) instanceof ScalableImageView);
        BaseClockWidget widget = AppWidgetCenter.INSTANCE.getHomeInstance(id);
        int[] renders = {0};
        // Counts renders of the home instance from here on.
        widget.listeners.add(() -> renders[0]++);

        battery(80, BatteryManager.BATTERY_STATUS_CHARGING, 4200);
        assertEquals("80%", text(id, R.id.battery_num_tv));
        assertEquals(80, ((ProgressBar) launcher.getViewFor(id).findViewById(R.id.battery_progress)).getProgress());
        assertEquals(View.VISIBLE, launcher.getViewFor(id).findViewById(R.id.battery_charge_img).getVisibility());
        assertEquals(Build.BRAND, text(id, R.id.mfr_tv));
        // The first broadcast causes exactly one render.
        assertEquals(1, renders[0]);

        battery(80, BatteryManager.BATTERY_STATUS_CHARGING, 4100);   // voltage alone
        // The render count stays at 1.
        assertEquals(1, renders[0]);
        battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING, 4100);
        // A status change renders again, and the charge icon is hidden once discharging.
        assertEquals(2, renders[0]);
        assertEquals(View.GONE, launcher.getViewFor(id).findViewById(R.id.battery_charge_img).getVisibility());
    }

    @Test
    public void eachTileOpensItsSettingsScreen() throws Exception {
        int card = place(72);
        int panel2 = place(95);
        // One slot of each entry; taps and actions are parallel arrays, so the nth tap must start
        // the nth action.
        int[][] taps = {
                {card, R.id.wifi_layout}, {card, R.id.bluetooth_layout}, {card, R.id.network_layout},
                {card, R.id.gps_layout}, {card, R.id.battery_layout}, {card, R.id.storage_layout},
                {card, R.id.date_tv}, {card, R.id.time_tv}, {card, R.id.android_version_tv},
                {card, R.id.setting_layout}, {card, R.id.fly_layout},
                {panel2, R.id.mfr_layout}, {panel2, R.id.battery_layout}, {panel2, R.id.storage_layout}, {panel2, R.id.time_layout}};
        String[] actions = {
                Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_NETWORK_OPERATOR_SETTINGS,
                Settings.ACTION_LOCATION_SOURCE_SETTINGS, Intent.ACTION_POWER_USAGE_SUMMARY, Settings.ACTION_INTERNAL_STORAGE_SETTINGS,
                Settings.ACTION_DATE_SETTINGS, Settings.ACTION_DATE_SETTINGS, Settings.ACTION_DEVICE_INFO_SETTINGS,
                Settings.ACTION_SETTINGS, Settings.ACTION_AIRPLANE_MODE_SETTINGS,
                Settings.ACTION_SETTINGS, Intent.ACTION_POWER_USAGE_SUMMARY, Settings.ACTION_INTERNAL_STORAGE_SETTINGS, Settings.ACTION_DATE_SETTINGS};
        for (int i = 0; i < taps.length; i++) {
            launcher.getViewFor(taps[i][0]).findViewById(taps[i][1]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes each start, so a tile that starts nothing fails on
            // null instead of matching an earlier intent.
            assertEquals(actions[i], shadowOf(app).getNextStartedActivity().getAction());
        }
        // the background has no target
        launcher.getViewFor(card).findViewById(R.id.parent_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // null means the tap started nothing; every earlier start was already consumed by the
        // loop.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
