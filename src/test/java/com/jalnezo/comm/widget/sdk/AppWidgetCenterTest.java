/*
 * Drives AppWidgetCenter through Robolectric's shadow launcher. Slots are placed with createWidget
 * or placeSlot, and renders run on the center's render thread. flush joins that thread and then
 * idles the main looper, so the asserted views are current. The tests cover the privacy tip shown
 * before consent, the default ConfigWidget and its chooser, binding a waiting design to a newly
 * created slot, and the single-tap and double-tap routes of a bound clock.
 * AppWidgetCenter.INSTANCE is one object shared by every test, so fields such as
 * config.doubleClick keep what a test sets unless the code resets them.
 */
package com.jalnezo.comm.widget.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.os.Looper;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetChooseActivity;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.comm.widget.sdk.utils.SDKWidgetMMKVUtils;
import com.jalnezo.widget.clock.BlockClockWidget;
import com.jalnezo.widget.config.ConfigWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.Pair;
import unnamed.PendingWidgetInfo;
import unnamed.RandomRange;
import unnamed.SettingsStore;
import unnamed.DesignInfo;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetCenterTest {

    private Application app;
    private AppWidgetManager manager;
    /**
     * The shadow of manager acts as the launcher: it creates slots and inflates the views they
     * show.
     */
    private ShadowAppWidgetManager launcher;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        launcher = shadowOf(manager);
        // Every test starts from a stored privacy_policy of 3, under which slots render designs;
        // the first test shows that 0 renders the privacy tip instead.
        SettingsStore.mmkv.putInt("privacy_policy", 3);
    }

    /** Waits for the render thread, then runs what it posted to the main thread. */
    private void flush() throws Exception {
        // The empty task is a marker, and get blocks until the render thread has reached it.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher places a slot of the generic 2x2 provider (110dp, not resizable, size in px) and sends its first update. */
    private int placeSlot(int id) throws Exception {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, SDKWidgetProvider2x2.class);
        // At xhdpi (density 2) this is 220 px each way, which the chooser later reports as 2 by 2.
        info.minWidth = info.minHeight = Math.round(110 * app.getResources().getDisplayMetrics().density);
        info.resizeMode = AppWidgetProviderInfo.RESIZE_NONE;
        launcher.addBoundWidget(id, info);
        new SDKWidgetProvider2x2().onUpdate(app, manager, new int[]{id});
        flush();
        return id;
    }

    @Test
    public void slotShowsPrivacyTipUntilConsentThenConfigWidget() throws Exception {
        // With consent withdrawn, the new slot renders the privacy tip instead of any design.
        SettingsStore.mmkv.putInt("privacy_policy", 0);
        int id = launcher.createWidget(SDKWidgetProvider2x2.class, R.layout.widget_config_default_view);
        flush();
        View tip = launcher.getViewFor(id);
        assertNotNull(tip.findViewById(R.id.tip_title_tv));
        tip.findViewById(R.id.parent_layout).performClick();
        // Tapping anywhere on the tip starts MainActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.raccoon.dialogwidget.app.activity.main.MainActivity", started.getComponent().getClassName());

        SettingsStore.mmkv.putInt("privacy_policy", 3);
        // Restoring consent changes no view by itself; refreshAll re-renders every slot, and this
        // slot, bound to nothing, gets ConfigWidget.
        AppWidgetCenter.INSTANCE.refreshAll();
        flush();
        View config = launcher.getViewFor(id);
        // The tip's title is gone and the config layout's tip_tv is there.
        assertNull(config.findViewById(R.id.tip_title_tv));
        assertNotNull(config.findViewById(R.id.tip_tv));
        assertTrue(AppWidgetCenter.INSTANCE.getHomeInstance(id) instanceof ConfigWidget);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tapOnConfigWidgetOpensChooserWithTheSlotSize() throws Exception {
        // Slot 41 has no design bound, so it shows ConfigWidget.
        int id = placeSlot(41);
        // A direct tap on the rendered view opens WidgetChooseActivity with the slot's size.
        launcher.getViewFor(id).findViewById(R.id.parent_layout).performClick();
        assertChooser(shadowOf(app).getNextStartedActivity(), id);

        // the same tap routed back through the provider reaches ConfigWidget.onClick with the view id
        Intent routed = new Intent(SDKWidgetProvider.ACTION_CLICK)
                .putExtra("_system_widget_id", id).putExtra("_view_id", R.id.bg_img);
        // The provider takes the slot and view ids from the extras; a tap on bg_img starts
        // nothing.
        new SDKWidgetProvider().onReceive(app, routed);
        // getNextStartedActivity returns null when nothing was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        // putExtra changes routed itself, so this send and the next keep the slot id, and the next
        // also keeps parent_layout as its view id.
        new SDKWidgetProvider().onReceive(app, routed.putExtra("_view_id", R.id.parent_layout));
        assertChooser(shadowOf(app).getNextStartedActivity(), id);

        // a tap whose intent names a page opens that page for the slot instead
        new SDKWidgetProvider().onReceive(app, routed.putExtra("_page", BaseFragment.class.getName()));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(SDKFunctionActivity.class.getName(), page.getComponent().getClassName());
        // Building the activity from the started intent proves that the page fragment received
        // this slot's id.
        SDKFunctionActivity host = Robolectric.buildActivity(SDKFunctionActivity.class, page).setup().get();
        assertEquals(id, ((BaseFragment) host.getSupportFragmentManager().getFragments().get(0)).appWidgetId);
    }

    /**
     * Checks the slot id, a 2 by 2 need size, and both resize flags; a missing flag would read as
     * the default true here, so false means it was put explicitly.
     */
    private void assertChooser(Intent intent, int id) {
        assertEquals(WidgetChooseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("_system_widget_id", -1));
        assertEquals(2, intent.getIntExtra("_need_width", 0));
        assertEquals(2, intent.getIntExtra("_need_height", 0));
        assertFalse(intent.getBooleanExtra("_can_hor_resize", true));
        assertFalse(intent.getBooleanExtra("_can_ver_resize", true));
    }

    @Test
    public void pinnedDesignIsBoundToTheNewSlotAndTheSuccessIsBroadcast() throws Exception {
        // Every success broadcast is collected, so the count shows exactly one per bound slot.
        List<Intent> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("widget_center__create_widget_success"));
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        // createDraft(31) pairs a new serial id with its DesignInfo; the later asserts show that
        // entry 31 renders a clock.
        Pair<String, DesignInfo> draft = center.createDraft(31);
        PendingWidgetInfo pending = new PendingWidgetInfo();
        pending.widgetId = 31;
        pending.serialId = draft.key;
        pending.extra = new RandomRange("{\"from\":\"design\"}");
        // The waiting design is set both in memory and as the MMKV record before the launcher adds
        // the slot.
        center.pendingWidget = pending;
        SDKWidgetMMKVUtils.mmkv.encode("will_create_widget", "{\"widgetId\":31,\"serialId\":\"" + draft.key + "\"}");

        // The new 2x1 slot takes the waiting design: it is bound to the draft's serial id, renders
        // the clock and keeps the extra, one broadcast goes out, and both records are cleared.
        int id = launcher.createWidget(SDKWidgetProvider2x1.class, R.layout.widget_config_default_view);
        flush();
        assertEquals(draft.key, center.getBySystemWidgetId(id).serialId);
        assertNotNull(launcher.getViewFor(id).findViewById(R.id.clock_tv));
        assertEquals("design", center.getExtra(draft.key).get("from", String.class, null));
        assertEquals(1, received.size());
        assertNull(center.pendingWidget);
        assertNull(SDKWidgetMMKVUtils.mmkv.decodeString("will_create_widget", null));

        // after a process restart only the MMKV record is left
        Pair<String, DesignInfo> other = center.createDraft(31);
        // pendingWidget is already null, so this binding can come only from the MMKV record
        // written by Gson.
        SDKWidgetMMKVUtils.WillCreateWidgetBean bean = new SDKWidgetMMKVUtils.WillCreateWidgetBean();
        bean.widgetId = 31;
        bean.serialId = other.key;
        SDKWidgetMMKVUtils.mmkv.encode("will_create_widget", new Gson().toJson(bean));
        int second = launcher.createWidget(SDKWidgetProvider2x1.class, R.layout.widget_config_default_view);
        flush();
        assertEquals(other.key, center.getBySystemWidgetId(second).serialId);
        // The count goes to two, one per bound slot.
        assertEquals(2, received.size());
        // the next slot has nothing waiting: the default widget
        int third = launcher.createWidget(SDKWidgetProvider2x1.class, R.layout.widget_config_default_view);
        flush();
        assertTrue(center.getHomeInstance(third) instanceof ConfigWidget);
    }

    @Test
    public void defaultTapOpensTheDesignPageOnceOrOnTheSecondTapInDoubleClickMode() throws Exception {
        // Binding after placement re-renders the slot with the draft's design, a BlockClockWidget.
        int id = placeSlot(42);
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        center.bind(id, center.createDraft(31).key);
        flush();
        assertTrue(center.getHomeInstance(id) instanceof BlockClockWidget);
        // With doubleClick off, a single tap on the clock opens the design page for this slot.
        launcher.getViewFor(id).findViewById(R.id.clock_tv).performClick();
        Intent design = shadowOf(app).getNextStartedActivity();
        assertEquals("dialogwidget://design?_system_widget_id=" + id, design.getDataString());

        // These fields show nothing until refreshAll re-renders, so the clock is looked up again
        // afterwards.
        center.config.doubleClick = true;
        center.vibrateEnabled = true;
        center.refreshAll();
        flush();
        View clock = launcher.getViewFor(id).findViewById(R.id.clock_tv);
        clock.performClick();
        // Tap handling posts work to the main looper, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap only vibrates and opens nothing; the second one opens the design page.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        clock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dialogwidget://design?_system_widget_id=" + id, shadowOf(app).getNextStartedActivity().getDataString());
    }
}
