package com.jalnezo.widget.quick.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuffColorFilter;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKRemoteViewsService;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.RandomRange;
import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class QuickStartWidgetsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(app);
    }

    private void flush() throws Exception {
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new design of that catalogue entry with those settings (key, value, ...), placed in a launcher slot. */
    private int place(int widgetId, Object... settings) throws Exception {
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        String serialId = center.getByWidgetId(widgetId).key;
        RandomRange live = center.getSettings(serialId);
        for (int i = 0; i < settings.length; i += 2) {
            live.put((String) settings[i], settings[i + 1]);
        }
        center.saveSettings(serialId);
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SDKWidgetProvider2x2.class, R.layout.widget_config_default_view);
        center.bind(id, serialId);
        flush();
        return id;
    }

    private View view(int id) {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
    }

    /** Taps that view of the placed widget; the activity it started, or null. */
    private Intent tap(int id, int viewId) {
        view(id).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void alipayAndWechatAreasStartScannerPaymentCodeOrTheApp() throws Exception {
        int alipay = place(92, "style", 2);
        assertEquals("alipayqr://platformapi/startapp?saId=10000007", tap(alipay, R.id.button_a).getDataString());
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", tap(alipay, R.id.button_b).getDataString());
        // the row opens the app itself once it is installed
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.eg.android.AlipayGphone");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "com.eg.android.AlipayGphone.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, info);
        assertEquals("com.eg.android.AlipayGphone.Main", tap(alipay, R.id.parent_layout).getComponent().getClassName());

        int box = place(94);
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", tap(box, R.id.box_qrcode).getDataString());

        int wechat = place(91, "style", 0);
        Intent scan = tap(wechat, R.id.parent_layout);
        assertEquals("com.tencent.mm.ui.LauncherUI", scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        int wechatBox = place(93);
        assertEquals("com.tencent.mm.plugin.offline.ui.WalletOfflineCoinPurseUI", tap(wechatBox, R.id.box_qrcode).getComponent().getClassName());
    }

    @Test
    public void missingPaymentAppShowsItsToast() throws Exception {
        shadowOf(app).checkActivities(true);
        int alipay = place(92, "style", 0);
        assertNull(tap(alipay, R.id.parent_layout));
        assertEquals(app.getString(R.string.quick_alipay_missing), ShadowToast.getTextOfLatestToast());
        int wechat = place(93);
        assertNull(tap(wechat, R.id.box_scan));
        assertEquals(app.getString(R.string.quick_wechat_missing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void styleSettingPicksTheLayoutAndItsButtons() throws Exception {
        // styles 0 and 1: one row; 2-4: row and two buttons; 4 (and anything else) swaps scan and payment code
        int row = place(92, "style", 1);
        assertNull(view(row).findViewById(R.id.button_a));
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", tap(row, R.id.parent_layout).getDataString());
        int swapped = place(92, "style", 7);
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", tap(swapped, R.id.button_a).getDataString());
        int wechat = place(91, "style", 4);
        assertEquals("com.tencent.mm.ui.LauncherUI", tap(wechat, R.id.box_qrcode).getComponent().getClassName());
        // 2x2: the gravity of its page, the square hidden by the shape switch
        View box = view(place(93, "shape", false, "shape_gravity", Gravity.BOTTOM | Gravity.RIGHT));
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((LinearLayout) box.findViewById(R.id.parent_layout)).getGravity());
        assertEquals(View.GONE, box.findViewById(R.id.square).getVisibility());
        View alipayBox = view(place(94, "shape_gravity", Gravity.TOP | Gravity.LEFT));
        assertEquals(Gravity.TOP | Gravity.LEFT, ((LinearLayout) alipayBox.findViewById(R.id.parent_layout)).getGravity());
        assertEquals(View.VISIBLE, alipayBox.findViewById(R.id.square).getVisibility());
    }
}
