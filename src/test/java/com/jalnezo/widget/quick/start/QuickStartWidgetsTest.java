/*
 * Exercises the quick-start widget family end to end under Robolectric. place makes a draft design
 * for a catalogue entry, writes settings into it, saves it and binds it to a new launcher slot.
 * The tests then read the pushed views, tap them and inspect the next started activity. List
 * entries get their rows from SDKRemoteViewsService, so those tests first give the render thread a
 * Looper. Row taps are replayed by sending the row's fill-in intent, pulled out of RemoteViews by
 * reflection, to SDKWidgetProvider. The design-page tests start WidgetDesignActivity for an entry
 * id and drive its fragment tagged design.
 */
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
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.activity.QuickStartActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKRemoteViewsService;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlipayQuickStart2x1SettingsPage;
import unnamed.AlipayQuickStart2x2SettingsPage;
import unnamed.BaseSettingsFragment;
import unnamed.GridQuickStartSettingsPage;
import unnamed.MultifunctionFragment;
import unnamed.QuickStartItem;
import unnamed.QuickStartListFragment;
import unnamed.RandomRange;
import unnamed.SettingsStore;
import unnamed.StyleSettingsFragment;
import unnamed.StyleTabsFragment;

@RunWith(RobolectricTestRunner.class)
public class QuickStartWidgetsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Stored before ensureLoaded so the loaded center already sees it.
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(app);
    }

    /** Robolectric's launcher applies pushed views on the pushing (render) thread, where a list's adapter needs a Looper. */
    private void giveTheRenderThreadALooper() throws Exception {
        // Runs on the render thread itself, and get() blocks until it has finished.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> {
            // Looper.prepare throws if the thread already has a Looper, and every call here goes
            // to the same render thread, so it is prepared only once.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        }).get();
    }

    private void flush() throws Exception {
        // Waiting on an empty render task lets earlier queued renders run; idling the main looper
        // then runs what they posted.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new design of that catalogue entry with those settings (key, value, ...), placed in a launcher slot. */
    private int place(int widgetId, Object... settings) throws Exception {
        // The draft's key is the serial id that every other center call takes.
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        String serialId = center.createDraft(widgetId).key;
        RandomRange live = center.getSettings(serialId);
        // Settings arrive in key/value pairs. An odd count would index past the array, and a key
        // that is not a String fails the cast.
        for (int i = 0; i < settings.length; i += 2) {
            live.put((String) settings[i], settings[i + 1]);
        }
        // Saved before binding, so the first render after bind already uses these values.
        center.saveSettings(serialId);
        // Every entry is placed with the 2x2 provider; the assertions show the bound design, not
        // the provider class, decides which layout renders.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SDKWidgetProvider2x2.class, R.layout.widget_config_default_view);
        // bind queues the first render into the slot; flush waits for it and for the main-thread
        // work it posts.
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
        // getNextStartedActivity removes the intent it returns, so each tap sees only what it
        // started itself, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void alipayAndWechatAreasStartScannerPaymentCodeOrTheApp() throws Exception {
        int alipay = place(92, "style", 2);
        // With style 2 the two buttons carry different deep links. button_b's link is the one that
        // style 1's row and style 7's first button use later.
        assertEquals("alipayqr://platformapi/startapp?saId=10000007", tap(alipay, R.id.button_a).getDataString());
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", tap(alipay, R.id.button_b).getDataString());
        // the row opens the app itself once it is installed
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.eg.android.AlipayGphone");
        // Registering a launcher activity for the package makes the row find the installed app, so
        // the started intent names that component instead of a deep link.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "com.eg.android.AlipayGphone.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, info);
        assertEquals("com.eg.android.AlipayGphone.Main", tap(alipay, R.id.parent_layout).getComponent().getClassName());

        int box = place(94);
        // The qrcode box of entry 94 opens the same link as button_b above.
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", tap(box, R.id.box_qrcode).getDataString());

        int wechat = place(91, "style", 0);
        // Entry 91 with style 0 starts an explicit component with a boolean extra rather than a
        // URI.
        Intent scan = tap(wechat, R.id.parent_layout);
        assertEquals("com.tencent.mm.ui.LauncherUI", scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        int wechatBox = place(93);
        assertEquals("com.tencent.mm.plugin.offline.ui.WalletOfflineCoinPurseUI", tap(wechatBox, R.id.box_qrcode).getComponent().getClassName());
    }

    @Test
    public void missingPaymentAppShowsItsToast() throws Exception {
        // checkActivities(true) makes starting an unresolvable intent fail. The widget therefore
        // shows its toast and nothing is recorded as started, which is why tap returns null.
        shadowOf(app).checkActivities(true);
        int alipay = place(92, "style", 0);
        assertNull(tap(alipay, R.id.parent_layout));
        assertEquals(app.getString(R.string.quick_alipay_missing), ShadowToast.getTextOfLatestToast());
        int wechat = place(93);
        // Entry 93's scan box takes the same path for the second app.
        assertNull(tap(wechat, R.id.box_scan));
        assertEquals(app.getString(R.string.quick_wechat_missing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void styleSettingPicksTheLayoutAndItsButtons() throws Exception {
        // styles 0 and 1: one row; 2-4: row and two buttons; 4 (and anything else) puts the payment code first
        int row = place(92, "style", 1);
        // Style 1 inflates the one-row layout, which has no button views, so its row opens the
        // payment-code link itself.
        assertNull(view(row).findViewById(R.id.button_a));
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", tap(row, R.id.parent_layout).getDataString());
        // 7 lies outside 0-4 and takes the style 4 order, putting the payment-code link on
        // button_a, the reverse of style 2.
        int swapped = place(92, "style", 7);
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", tap(swapped, R.id.button_a).getDataString());
        int wechat = place(91, "style", 4);
        assertEquals("com.tencent.mm.plugin.offline.ui.WalletOfflineCoinPurseUI", tap(wechat, R.id.box_qrcode).getComponent().getClassName());
        // 2x2: the gravity of its page, the square hidden by the shape switch
        View box = view(place(93, "shape", false, "shape_gravity", Gravity.BOTTOM | Gravity.RIGHT));
        // shape_gravity is applied as the parent layout's gravity.
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((LinearLayout) box.findViewById(R.id.parent_layout)).getGravity());
        // shape false hides the square, while entry 94 below, left at its default shape, keeps it
        // visible.
        assertEquals(View.GONE, box.findViewById(R.id.square).getVisibility());
        View alipayBox = view(place(94, "shape_gravity", Gravity.TOP | Gravity.LEFT));
        assertEquals(Gravity.TOP | Gravity.LEFT, ((LinearLayout) alipayBox.findViewById(R.id.parent_layout)).getGravity());
        assertEquals(View.VISIBLE, alipayBox.findViewById(R.id.square).getVisibility());
    }

    @Test
    public void gridShowsTheChosenShortcutsInItsRowsAndColumnsAndACellTapOpensItsShortcut() throws Exception {
        // Of the three ids, nope is dropped, so only sound and wifi fill the first two of the 2x3
        // cells and the other four stay empty.
        int id = place(66, "grid_rows", 2, "grid_columns", 3, "grid_apps", "sound,nope,wifi");
        // The grid is the first child of content; its children are rows and each row's children
        // are cells.
        ViewGroup grid = (ViewGroup) ((ViewGroup) view(id).findViewById(R.id.content)).getChildAt(0);
        assertEquals(2, grid.getChildCount());
        ViewGroup row = (ViewGroup) grid.getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertEquals(app.getString(R.string.quick_item_sound), text(row.getChildAt(0), R.id.quick_start_item_name_tv));
        assertEquals(app.getString(R.string.quick_item_wifi), text(row.getChildAt(1), R.id.quick_start_item_name_tv));
        // cells past the end of the list stay empty
        assertEquals(0, ((ViewGroup) row.getChildAt(2)).getChildCount());
        assertEquals(0, ((ViewGroup) ((ViewGroup) grid.getChildAt(1)).getChildAt(0)).getChildCount());

        // The second cell, wifi, is tapped first, showing each cell keeps its own shortcut
        // regardless of tap order.
        row.getChildAt(1).findViewById(R.id.cell_parent_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        row.getChildAt(0).findViewById(R.id.cell_parent_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.SOUND_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void gridRowsAndColumnsAreKeptWithinOneToEight() throws Exception {
        // 12 rows is lowered to 8 and 0 columns is raised to 1.
        ViewGroup grid = (ViewGroup) ((ViewGroup) view(place(66, "grid_rows", 12, "grid_columns", 0)).findViewById(R.id.content)).getChildAt(0);
        assertEquals(8, grid.getChildCount());
        assertEquals(1, ((ViewGroup) grid.getChildAt(0)).getChildCount());
    }

    /** The rows the RemoteViewsService gives the slot's list. */
    private RemoteViewsService.RemoteViewsFactory rows(int id) {
        // setupService runs the service through its creation; the extras select the launcher slot
        // and the quick_start list tag.
        SDKRemoteViewsService service = Robolectric.setupService(SDKRemoteViewsService.class);
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(
                new Intent().putExtra("_system_widget_id", id).putExtra("_tag", "quick_start"));
        // The factory loads its rows here, as a launcher would, before any count or view is read.
        factory.onDataSetChanged();
        return factory;
    }

    @Test
    public void listShowsTheChosenOrDefaultItemsInItsColumnLayoutAndARowTapOpensTheItem() throws Exception {
        // Needed before placing, because applying the pushed list on the render thread sets an
        // adapter, which needs a Looper there.
        giveTheRenderThreadALooper();
        int plain = place(10);
        assertTrue(view(plain).findViewById(R.id.quick_list) instanceof ListView);
        RemoteViewsService.RemoteViewsFactory defaults = rows(plain);
        // With no quick_start_ids the list falls back to four default items, wifi first.
        assertEquals(4, defaults.getCount());
        assertEquals(app.getString(R.string.quick_item_wifi), text(defaults.getViewAt(0).apply(app, null), R.id.quick_start_item_name_tv));

        // list_columns 3 swaps the ListView for a GridView, and boolean_0 false hides item names,
        // as the GONE check below shows.
        int id = place(10, "list_columns", 3, "quick_start_ids", "battery,apps", "boolean_0", false);
        GridView list = view(id).findViewById(R.id.quick_list);
        // GridView settles its column count while measuring, so it is measured before
        // getNumColumns is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        assertEquals(3, list.getNumColumns());
        RemoteViewsService.RemoteViewsFactory chosen = rows(id);
        assertEquals(2, chosen.getCount());
        // Row 1 is apps, the second chosen id.
        RemoteViews row = chosen.getViewAt(1);
        assertEquals(View.GONE, row.apply(app, null).findViewById(R.id.quick_start_item_name_tv).getVisibility());
        // the launcher joins the row's fill-in intent to the list's template
        new SDKWidgetProvider().onReceive(app, new Intent(SDKWidgetProvider.ACTION_ITEM_CLICK).putExtra("_system_widget_id", id).putExtras(fillIn(row)));
        shadowOf(Looper.getMainLooper()).idle();
        // The apps item opens the application settings screen.
        assertEquals("android.settings.APPLICATION_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void multifunctionTilesShowTheSystemStateAndOpenTheirSettings() throws Exception {
        // Wi-Fi is on with no connection and Bluetooth is off before placing, so the first render
        // already shows those states.
        WifiManager wifi = (WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        int id = place(96);
        View v = view(id);
        assertEquals(app.getString(R.string.wifi_no), text(v, R.id.wifi_title_tv));
        // Colors are read from the icon's PorterDuff filter: blue for Wi-Fi enabled here and grey
        // for the radio that is off.
        assertEquals(0xFF0072FA, tint(v, R.id.wifi_icon_img));
        assertEquals(app.getString(R.string.bluetooth_off), text(v, R.id.bluetooth_title_tv));
        assertEquals(0xFFA8A8A8, tint(v, R.id.bluetooth_icon_img));
        assertEquals(app.getString(R.string.net_off), text(v, R.id.net_title_tv));
        assertEquals("android.settings.BLUETOOTH_SETTINGS", tap(id, R.id.bluetooth_click_layout).getAction());
        assertEquals("android.settings.DISPLAY_SETTINGS", tap(id, R.id.brightness_click_layout).getAction());

        wifi.setWifiEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // refreshAll renders every bound slot again; without it the launcher keeps the earlier
        // states.
        AppWidgetCenter.INSTANCE.refreshAll();
        flush();
        v = view(id);
        assertEquals(app.getString(R.string.wifi_off), text(v, R.id.wifi_title_tv));
        assertEquals(0xFFA8A8A8, tint(v, R.id.wifi_icon_img));
        assertEquals(app.getString(R.string.bluetooth_on), text(v, R.id.bluetooth_title_tv));
    }

    @Test
    public void listItemPickerGoesThroughQuickStartActivityAndThePreviewListFollows() throws Exception {
        giveTheRenderThreadALooper();
        // _widgetId picks the catalogue entry whose design page the activity hosts, here the list
        // entry 10.
        ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(app, WidgetDesignActivity.class).putExtra("_widgetId", 10));
        WidgetDesignActivity design = controller.setup().get();
        try {
            QuickStartListFragment page = (QuickStartListFragment) design.getSupportFragmentManager().findFragmentByTag("design");
            // Selecting the third tab and tapping its fourth row opens a dialog; tapping the
            // dialog's view then asks for the picker activity.
            page.selectTab(2);
            page.tabs.get(2).items.get(3).binding.getRoot().performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().performClick();
            Intent request = shadowOf(design).getNextStartedActivityForResult().intent;
            assertEquals(QuickStartActivity.class.getName(), request.getComponent().getClassName());

            QuickStartActivity picker = Robolectric.buildActivity(QuickStartActivity.class, request).setup().get();
            // Checking positions 5 and 6 picks battery and apps, which done joins in that order,
            // as the assertion below expects.
            picker.listView.setItemChecked(5, true);
            picker.listView.setItemChecked(6, true);
            picker.findViewById(R.id.done_btn).performClick();
            // The picker's recorded result code and intent are handed to the design activity by
            // hand.
            shadowOf(design).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals("battery,apps", page.getDesignConfig().get("quick_start_ids", String.class, null));

            // The preview renders again on its own schedule, so the loop polls for up to ten
            // seconds until the list exists and holds the two chosen items.
            long end = System.currentTimeMillis() + 10_000;
            AbsListView list;
            do {
                flush();
                list = design.binding.wrapWidgetPreview.findViewById(R.id.quick_list);
            } while ((list == null || list.getAdapter().getCount() != 2) && System.currentTimeMillis() < end);
            // The first preview item is battery, matching the order of the saved ids.
            assertEquals(app.getString(R.string.quick_item_battery), ((QuickStartItem) list.getAdapter().getItem(0)).title);
        } finally {
            // The activity goes through pause, stop and destroy even when an assertion above
            // failed.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void eachDesignPageOpensWithTheRowsOfItsTabs() throws Exception {
        giveTheRenderThreadALooper();
        // Two parallel arrays: each entry id and the settings page class its design activity must
        // host.
        int[] widgetIds = {92, 94, 91, 93, 66, 10, 96};
        Class<?>[] pages = {AlipayQuickStart2x1SettingsPage.class, AlipayQuickStart2x2SettingsPage.class, StyleSettingsFragment.class,
                StyleTabsFragment.class, GridQuickStartSettingsPage.class, QuickStartListFragment.class, MultifunctionFragment.class};
        for (int i = 0; i < widgetIds.length; i++) {
            ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class,
                    new Intent(app, WidgetDesignActivity.class).putExtra("_widgetId", widgetIds[i]));
            try {
                BaseSettingsFragment page = (BaseSettingsFragment) controller.setup().get().getSupportFragmentManager().findFragmentByTag("design");
                assertEquals(pages[i], page.getClass());
                for (int tab = 0; tab < page.tabs.size(); tab++) {
                    page.selectTab(tab);
                    // Selecting a tab fills itemContainer with one child per item of that tab.
                    assertEquals(page.tabs.get(tab).items.size(), page.itemContainer.getChildCount());
                }
            } finally {
                // Flushed before destroying so renders the page queued finish while the activity
                // is still alive.
                flush();
                controller.pause().stop().destroy();
            }
        }
    }

    /** The fill-in intent a row's RemoteViews sets on its clickable view. */
    private static Intent fillIn(RemoteViews row) throws Exception {
        // mActions is RemoteViews' private action list; the first action with a RemoteResponse
        // field is taken as the click binding.
        Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        for (Object action : (List<?>) actions.get(row)) {
            for (Field f : action.getClass().getDeclaredFields()) {
                if (f.getType().getSimpleName().equals("RemoteResponse")) {
                    f.setAccessible(true);
                    // mFillIntent is read off the RemoteResponse object that the action holds.
                    Field fill = f.getType().getDeclaredField("mFillIntent");
                    fill.setAccessible(true);
                    return (Intent) fill.get(f.get(action));
                }
            }
        }
        // null when no action holds a response; the caller passes the result straight to
        // putExtras.
        return null;
    }

    private static int tint(View root, int id) {
        // The icon must carry a PorterDuffColorFilter; otherwise the cast or getColor throws.
        return ((PorterDuffColorFilter) ((ImageView) root.findViewById(id)).getColorFilter()).getColor();
    }
}
