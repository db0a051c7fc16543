/*
 * Robolectric tests of the design screen across its entry points: catalogue drafts by _widgetId,
 * placed slots by extra or data URI, consent, setting edits, activation, pinning, replacing and
 * export. Helpers open screens through tracked controllers and place a BlockClock draft into a
 * launcher slot. Waits poll with a main-looper drain between polls because rendering runs on other
 * threads. Shared static state (AppWidgetCenter, SettingsStore, DarkModeConfig, activation)
 * outlives each test, so setUp, tearDown and finally blocks reset what tests change.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextClock;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ActivationUtils;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.ClockTouchSettingsFragment;
import unnamed.DarkModeConfig;
import unnamed.FontSizeItem;
import unnamed.Pair;
import unnamed.SettingsStore;
import unnamed.DesignInfo;

@RunWith(RobolectricTestRunner.class)
public class WidgetDesignActivityTest {

    private Context ctx;
    /**
     * Every screen a test opens, kept so tearDown can destroy each one.
     */
    private final List<ActivityController<WidgetDesignActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The consent value the screens accept; one test sets 0 to see the warning.
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(ctx); // the singleton outlives each test's application
    }

    @After
    public void tearDown() {
        // Restores the inactive state that the radius test switches on.
        ActivationUtils.setActive(false);
        // renders still queued on the shared render thread must find these screens gone
        for (ActivityController<WidgetDesignActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of polling. Each round runs queued main-looper work, then sleeps 20 ms so
        // render threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A render started before a change may land after it (each change runs its own thread): render again until shown. */
    private static void waitForPreview(WidgetDesignActivity activity, BooleanSupplier shown) throws InterruptedException {
        // A one-slot array, because the lambda can only capture effectively final locals. Every 2
        // s without the expected preview, a fresh render is started.
        long[] next = {System.currentTimeMillis() + 2000};
        waitFor(() -> {
            if (shown.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > next[0]) {
                next[0] = System.currentTimeMillis() + 2000;
                activity.refreshPreview();
            }
            return false;
        });
    }

    private WidgetDesignActivity open(Intent intent) {
        // setClass lets callers pass only extras or data.
        intent.setClass(ctx, WidgetDesignActivity.class);
        ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    private WidgetDesignActivity openDraft() throws InterruptedException {
        // Catalogue id 31 is the BlockClock design these tests use. Returning once the preview box
        // has a child means later asserts see a rendered preview.
        WidgetDesignActivity activity = open(new Intent().putExtra("_widgetId", 31));
        waitFor(() -> activity.binding.wrapWidgetPreview.getChildCount() > 0);
        return activity;
    }

    /** A BlockClock design placed in a launcher slot; returns the slot id. */
    private int place() {
        // The draft's key is its serial id, which bind attaches to the new slot.
        Pair<String, DesignInfo> draft = AppWidgetCenter.INSTANCE.createDraft(31);
        int id = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(SDKWidgetProvider2x1.class, R.layout.appwidget_clock_block);
        AppWidgetCenter.INSTANCE.bind(id, draft.key);
        return id;
    }

    private static ClockTouchSettingsFragment page(WidgetDesignActivity activity) {
        // The design page is added under the tag "design"; the cast expects the BlockClock page.
        return (ClockTouchSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("design");
    }

    /**
     * The action text separates drafts (add_to_desktop) from placed slots (replace_the_feat,
     * checked further down).
     */
    @Test
    public void opensDraftFromCatalogueWithItsDesignPageAndPreview() throws Exception {
        WidgetDesignActivity activity = openDraft();
        assertEquals("桌面时间#5", activity.binding.titleTv.getText().toString());
        assertNotNull(page(activity));
        assertEquals(ctx.getString(R.string.add_to_desktop), activity.binding.menuActionBtn.getText().toString());
        assertNotNull(activity.binding.wrapWidgetPreview.findViewById(R.id.clock_tv));
    }

    @Test
    public void tabNamedByLaunchIsShownAndKeptAcrossConfigurationChange() {
        // _tab names a tab by its title text; design_touch_event is the fourth tab, index 3.
        WidgetDesignActivity activity = open(new Intent().putExtra("_widgetId", 31)
                .putExtra("_tab", ctx.getString(R.string.design_touch_event)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, page(activity).selectedTab);

        page(activity).selectTab(1);
        // The configuration change must keep tab 1, chosen after launch, instead of reapplying
        // _tab.
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page(activity).selectedTab);
    }

    @Test
    public void opensPlacedWidgetByExtraAndBackReturnsItsId() {
        int id = place();
        WidgetDesignActivity activity = open(new Intent().putExtra("_system_widget_id", id));
        assertEquals(ctx.getString(R.string.replace_the_feat), activity.binding.menuActionBtn.getText().toString());

        // Back returns RESULT_OK with the slot id under _system_widget_id.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra("_system_widget_id", -1));
    }

    @Test
    public void placedBlockClockShowsTheChosenTimeZone() throws Exception {
        int id = place();
        String serialId = AppWidgetCenter.INSTANCE.getBySystemWidgetId(id).serialId;
        // Writes the setting straight into the stored settings and re-renders the slot. The
        // launcher view is polled because the render runs off the main thread.
        AppWidgetCenter.INSTANCE.getSettings(serialId).put("time_zone", "Asia/Tokyo");
        AppWidgetCenter.INSTANCE.refresh(serialId);
        waitFor(() -> {
            TextClock clock = shadowOf(AppWidgetManager.getInstance(ctx)).getViewFor(id).findViewById(R.id.clock_tv);
            return clock != null && "Asia/Tokyo".equals(clock.getTimeZone());
        });
    }

    @Test
    public void opensPlacedWidgetByDataUri() {
        int id = place();
        WidgetDesignActivity activity = open(new Intent().setData(Uri.parse("dialogwidget://design?_system_widget_id=" + id)));
        assertEquals(AppWidgetCenter.INSTANCE.getBySystemWidgetId(id).serialId, activity.serialId);
        assertEquals("桌面时间#5", activity.binding.titleTv.getText().toString());
    }

    @Test
    public void dataUriOfRemovedWidgetToastsAndCloses() {
        // Slot -1 has no design, so the screen toasts widget_not_exists and finishes.
        WidgetDesignActivity activity = open(new Intent().setData(Uri.parse("dialogwidget://design?_system_widget_id=-1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(ctx.getString(R.string.widget_not_exists), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownCatalogueIdLeavesScreenEmpty() {
        // Catalogue id 999 matches no class, so no design is loaded and a toast reports it.
        WidgetDesignActivity activity = open(new Intent().putExtra("_widgetId", 999));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.widgetPair);
        assertEquals("小部件不存在 widget_id = -1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutConsentWarnsAndClosingTheWarningFinishes() {
        // With privacy_policy 0 the screen shows a warning dialog instead of loading; dismissing
        // it finishes the screen.
        SettingsStore.mmkv.putInt("privacy_policy", 0);
        WidgetDesignActivity activity = open(new Intent().putExtra("_widgetId", 31));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertNull(activity.widgetPair);
        warning.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingChangeRerendersPreview() throws Exception {
        WidgetDesignActivity activity = openDraft();
        ClockTouchSettingsFragment page = page(activity);
        page.selectTab(1);
        // Item 0 of tab 1 carries the font colour palette.
        FontSizeItem fontColor = (FontSizeItem) page.tabs.get(1).items.get(0);
        fontColor.binding.palette.getChildAt(3).performClick(); // red 0xF44336
        waitForPreview(activity, () -> {
            TextView clock = activity.binding.wrapWidgetPreview.findViewById(R.id.clock_tv);
            // The view shows the opaque form 0xFFF44336, while settings keep font_color as
            // 0xF44336 without alpha.
            return clock != null && clock.getCurrentTextColor() == 0xFFF44336;
        });
        assertEquals(0xF44336, (int) AppWidgetCenter.INSTANCE.getSettings(activity.serialId).get("font_color", int.class, 0));
    }

    @Test
    public void radiusStaysBehindActivation() throws Exception {
        WidgetDesignActivity activity = openDraft();
        // Item 2 of tab 0 is the radius seekbar.
        BgRadiusSeekbarFeature radius = (BgRadiusSeekbarFeature) page(activity).tabs.get(0).items.get(2);

        // While inactive, asking for 30 puts the seekbar at 15 and stores nothing, so loadRadius
        // returns its -1 fallback.
        BgRadiusSeekbarFeature.onRadiusChanged(radius, 30);
        assertEquals(15, radius.binding.controlSeekbar.getProgress());
        assertEquals(-1, BgRadiusSeekbarFeature.loadRadius(AppWidgetCenter.INSTANCE.getSettings(activity.serialId), -1));

        ActivationUtils.setActive(true);
        // Once active, the same request for 30 is stored.
        BgRadiusSeekbarFeature.onRadiusChanged(radius, 30);
        assertEquals(30, BgRadiusSeekbarFeature.loadRadius(AppWidgetCenter.INSTANCE.getSettings(activity.serialId), -1));
    }

    @Test
    public void pinRequestThenLauncherPlacesItAndScreenCloses() throws Exception {
        // The shadow launcher reports pin support, so the action button makes a pin request and
        // parks this design as pendingWidget.
        shadowOf(AppWidgetManager.getInstance(ctx)).setRequestPinAppWidgetSupported(true);
        WidgetDesignActivity activity = openDraft();
        activity.binding.menuActionBtn.performClick();
        assertEquals(activity.serialId, AppWidgetCenter.INSTANCE.pendingWidget.serialId);

        // the launcher places it: the new slot takes the waiting design and the success broadcast closes the screen
        int id = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(SDKWidgetProvider2x1.class, R.layout.appwidget_clock_block);
        // Finishing is polled because the new slot is handled asynchronously. Afterwards the toast
        // reads success_create_widget and the slot holds this serial id.
        waitFor(activity::isFinishing);
        assertEquals(ctx.getString(R.string.success_create_widget), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.serialId, AppWidgetCenter.INSTANCE.getBySystemWidgetId(id).serialId);
    }

    @Test
    public void pinNotPossibleToastsAndSecondRequestShowsManualTip() throws Exception {
        WidgetDesignActivity activity = openDraft();
        // Support is turned off only after opening, so the first request fails with the
        // add_widget_fail_tip toast.
        shadowOf(AppWidgetManager.getInstance(ctx)).setRequestPinAppWidgetSupported(false);
        activity.binding.menuActionBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ctx.getString(R.string.add_widget_fail_tip), ShadowToast.getTextOfLatestToast());

        shadowOf(AppWidgetManager.getInstance(ctx)).setRequestPinAppWidgetSupported(true);
        // The next request shows a dialog rather than pinning, even with support back, and the
        // attempt counter reads 0.
        activity.binding.menuActionBtn.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(0, activity.pinAttempts);
    }

    @Test
    public void replaceFeatureOpensChooserForResult() {
        int id = place();
        WidgetDesignActivity activity = open(new Intent().putExtra("_system_widget_id", id));
        // On a placed slot the action starts WidgetChooseActivity for a result, passing the slot
        // id.
        activity.binding.menuActionBtn.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WidgetChooseActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(id, chooser.getIntExtra("_system_widget_id", -1));

        // the chooser bound another design to the slot: the screen reloads it
        String chosen = AppWidgetCenter.INSTANCE.createDraft(31).key;
        AppWidgetCenter.INSTANCE.bind(id, chosen);
        // Delivering RESULT_OK makes the screen reload whatever the slot is bound to now, here the
        // fresh draft.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals(chosen, activity.serialId);
    }

    /**
     * On a sw600dp screen in night mode, both the dark-mode chip and the fullscreen toggle show,
     * and the toggle requests landscape.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void darkModeChipAndFullscreenToggleFollowTheirConditions() {
        // nightMode is static and is set before opening, so the finally block resets it for later
        // tests.
        DarkModeConfig.nightMode = Configuration.UI_MODE_NIGHT_YES;
        try {
            WidgetDesignActivity activity = open(new Intent().putExtra("_widgetId", 31));
            assertEquals(View.VISIBLE, activity.binding.darkModeTipChip.getVisibility());
            assertEquals(View.VISIBLE, activity.binding.fullscreen.getVisibility());
            activity.binding.fullscreen.performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        } finally {
            DarkModeConfig.nightMode = 0;
        }
    }

    @Test
    public void exportWritesTheImageAndSharesIt() throws Exception {
        WidgetDesignActivity activity = openDraft();
        // The more menu's first item opens the export panel inside wrapExport.
        activity.binding.menuMoreBtn.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(View.VISIBLE, activity.binding.wrapExport.getVisibility());
        View panel = activity.binding.wrapExport.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // ExportSizeInitRunnable
        panel.findViewById(R.id.rbOnItem).performClick(); // the widget's thumbnail instead of the live view
        // The thumbnail is recognised by its bg_img alpha of 48; polling re-renders until that
        // view lands.
        waitForPreview(activity, () -> {
            ImageView bg = activity.binding.wrapWidgetPreview.findViewById(R.id.bg_img);
            return bg != null && bg.getImageAlpha() == 48;
        });
        // Chooses 440 by 440 px and JPEG, then saves.
        panel.findViewById(R.id.width_440px).performClick();
        panel.findViewById(R.id.height_440px).performClick();
        panel.findViewById(R.id.rb_file_format_jpg).performClick();
        panel.findViewById(R.id.export_save_img).performClick();

        File[] files = activity.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".jpeg"));
        assertEquals(1, files.length);
        // The file name is the serial id, 4x1, 440x440, a number and eight hex digits, for example
        // <serial>_4x1_440x440_123_0a1b2c3d.jpeg.
        assertTrue(files[0].getName(), files[0].getName().matches(activity.serialId + "_4x1_440x440_\\d+_[0-9a-f]{8}\\.jpeg"));
        assertTrue(files[0].length() > 0);

        Dialog saved = ShadowDialog.getLatestDialog();
        // The positive button of the saved dialog shares the file: a chooser intent starts and the
        // dialog closes.
        saved.findViewById(com.example.raccoon.dialogwidget.R.id.positive_btn).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertFalse(saved.isShowing());
    }
}
