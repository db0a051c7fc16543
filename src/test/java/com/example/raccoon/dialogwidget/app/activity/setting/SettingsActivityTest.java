/*
 * Drives SettingsActivity against a local account server and a placed RecordingWidget. Each switch
 * or dialog is operated through the activity's binding. The test then checks the value written to
 * SettingsStore, the in-memory copy in DarkModeConfig or AppWidgetCenter, and, after a flush, what
 * the widget's last render received. Because those in-memory settings are static, setUp and
 * tearDown both reset them. Account rows are checked while logged out, after logout, and through
 * the five-tap deletion that removes the account on the server.
 */
package com.example.raccoon.dialogwidget.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.setting.AccountTestSupport.RecordingWidget;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.jni.RaccoonComm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import unnamed.AccountHelper;
import unnamed.AccountViewModel;
import unnamed.DarkModeConfig;
import unnamed.SettingsStore;
import unnamed.WidgetViewModel;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // Reset on entry as well, since static values may have been changed by a test in another
        // class.
        defaults();
    }

    @After
    public void tearDown() {
        server.stop();
        // Reset again so a later test class does not inherit what this test switched on.
        defaults();
    }

    /** The in-memory settings outlive a test. */
    private static void defaults() {
        DarkModeConfig.bgColor = DarkModeConfig.DARK_COLOR;
        // -1 is 0xFFFFFFFF, opaque white as an ARGB int, the same font colour the reset row
        // stores.
        DarkModeConfig.fontColor = -1;
        DarkModeConfig.nightMode = 0;
        AppWidgetCenter.INSTANCE.config.doubleClick = false;
        AppWidgetCenter.INSTANCE.vibrateEnabled = false;
    }

    private static SettingsActivity launch() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static void logIn() throws Exception {
        String token = AccountHelper.login("raccoon", "secret1");
        // Saved through BaseApp.account like a real login, so the activity shows the account rows.
        BaseApp.account.save(token, AccountHelper.getUserInfo(token));
    }

    /** Picks r, g, b in the colour picker the row opened and confirms. */
    private static void pick(View row, int r, int g, int b) {
        // Each row opens a new dialog, so the latest dialog is the one this click showed.
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.color_red_sb)).setProgress(r);
        ((SeekBar) dialog.findViewById(R.id.color_green_sb)).setProgress(g);
        ((SeekBar) dialog.findViewById(R.id.color_blue_sb)).setProgress(b);
        // Confirming builds the colour from the three bars with full alpha; for example, 0, 0, 255
        // gives 0xFF0000FF.
        dialog.findViewById(R.id.positive_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void darkModeSwitchAndFontColourAreStoredAndRedrawThePlacedWidget() throws Exception {
        // The night qualifier puts the configuration in night mode before the widget and the
        // activity are created.
        RuntimeEnvironment.setQualifiers("+night");
        AccountTestSupport.placeRecordingWidget();
        SettingsActivity activity = launch();
        // Off at launch even though the device is in night mode.
        assertFalse(activity.binding.darkModeRb.isChecked());

        // setChecked fires the switch's listener, which stores the flag and queues a redraw that
        // flush then waits for.
        activity.binding.darkModeRb.setChecked(true);
        AccountTestSupport.flush();
        assertTrue(SettingsStore.mmkv.getBoolean("enable_dark_mode", false));
        // With the switch on and the device in night mode, the render is told it is night; its
        // text colour is still the default -1.
        assertTrue(RecordingWidget.lastArgs.isNight);
        assertEquals(-1, RecordingWidget.lastArgs.textColor);

        // Red 255, green 0, blue 0 confirms as 0xFFFF0000. That value is both stored and passed to
        // the next render.
        pick(activity.binding.darkModeFontColorLayout, 255, 0, 0);
        AccountTestSupport.flush();
        assertEquals(0xFFFF0000, SettingsStore.mmkv.getInt("night_font_color", 0));
        assertEquals(0xFFFF0000, RecordingWidget.lastArgs.textColor);

        // Switching off renders again with isNight false, though the device is still in night
        // mode. A freshly launched activity reads the stored flag back as off.
        activity.binding.darkModeRb.setChecked(false);
        AccountTestSupport.flush();
        assertFalse(RecordingWidget.lastArgs.isNight);
        assertFalse(launch().binding.darkModeRb.isChecked());
    }

    @Test
    public void backgroundColourOpacityAndResetAreStoredAndRedrawThePlacedWidget() throws Exception {
        AccountTestSupport.placeRecordingWidget();
        SettingsActivity activity = launch();
        // Full alpha shows as 100%.
        assertEquals("100%", activity.binding.darkModeBgAlphaSummaryTv.getText().toString());

        // Snapshot taken before the step, since renders counts across all earlier tests.
        int renders = RecordingWidget.renders;
        pick(activity.binding.darkModeBgColorLayout, 0, 0, 255);
        AccountTestSupport.flush();
        assertEquals(0xFF0000FF, SettingsStore.mmkv.getInt("night_bg_color", 0));
        // Stored, and also copied into the static DarkModeConfig field.
        assertEquals(0xFF0000FF, DarkModeConfig.bgColor);
        assertTrue(RecordingWidget.renders > renders);

        activity.binding.darkModeBgAlphaLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(50);
        renders = RecordingWidget.renders;
        dialog.findViewById(R.id.positive_btn).performClick();
        AccountTestSupport.flush();
        assertFalse(dialog.isShowing());
        assertEquals(0x800000FF, SettingsStore.mmkv.getInt("night_bg_color", 0));
        assertEquals("50%", activity.binding.darkModeBgAlphaSummaryTv.getText().toString());
        assertTrue(RecordingWidget.renders > renders);

        renders = RecordingWidget.renders;
        // Reset stores background 0xFF1A1A1B and font -1. The summary returns to 100% because the
        // reset background is opaque.
        activity.binding.resetDarkModeLayout.performClick();
        AccountTestSupport.flush();
        assertEquals(0xFF1A1A1B, SettingsStore.mmkv.getInt("night_bg_color", 0));
        assertEquals(-1, SettingsStore.mmkv.getInt("night_font_color", 0));
        assertEquals("100%", activity.binding.darkModeBgAlphaSummaryTv.getText().toString());
        assertTrue(RecordingWidget.renders > renders);
    }

    @Test
    public void doubleClickVibrateAndExtraWidgetSwitchesTakeEffect() throws Exception {
        // The system id is kept to find the widget's view through the shadow manager.
        int id = AccountTestSupport.placeRecordingWidget();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        SettingsActivity activity = launch();
        // getViewFor returns the view the shadow manager built from the widget's RemoteViews. The
        // click runs the pending intent set on parent_layout.
        shadowOf(manager).getViewFor(id).findViewById(R.id.parent_layout).performClick();
        // With double-click off, one tap opens the design page. It is started from the
        // application, so the application's shadow is read.
        assertEquals(WidgetDesignActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Turning double-click on stores double_click_v5, copies it into AppWidgetCenter's config
        // and pushes it to WidgetViewModel's LiveData.
        activity.binding.doubleWidgetRb.setChecked(true);
        AccountTestSupport.flush();
        assertTrue(SettingsStore.mmkv.getBoolean("double_click_v5", false));
        assertTrue(AppWidgetCenter.INSTANCE.config.doubleClick);
        assertTrue(activity.getViewModel(WidgetViewModel.class).doubleClickLiveData.getValue());
        // one tap no longer opens the design page
        shadowOf(manager).getViewFor(id).findViewById(R.id.parent_layout).performClick();
        // Flushed so any handling of the tap posted to the main thread runs before checking for a
        // started activity.
        AccountTestSupport.flush();
        assertNull(shadowOf(app).getNextStartedActivity());

        // No flush here: the vibrate flag is asserted as written directly by the listener.
        activity.binding.vibrateRb.setChecked(true);
        assertTrue(SettingsStore.mmkv.getBoolean("enable_vibrator", false));
        assertTrue(AppWidgetCenter.INSTANCE.vibrateEnabled);
        // Toggles from whatever state it launched in, so the check holds whether this switch
        // starts on or off.
        activity.binding.extraWidgetRb.setChecked(!activity.binding.extraWidgetRb.isChecked());
        assertEquals(activity.binding.extraWidgetRb.isChecked(), SettingsStore.mmkv.getBoolean("enable_oppo_wgt", false));

        // The cache row opens the system app-details settings page for this package, addressed by
        // a package: URI.
        activity.binding.cleanCacheLayout.performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
    }

    @Test
    public void accountRowsAreHiddenWhenLoggedOut() {
        // Without logIn, the delete and logout rows are hidden from the start.
        SettingsActivity activity = launch();
        assertEquals(View.GONE, activity.binding.delAccountLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.loginOutBtn.getVisibility());
    }

    @Test
    public void loggingOutReachesEveryPlaceAndHidesTheAccountRows() throws Exception {
        logIn();
        AccountTestSupport.placeRecordingWidget();
        SettingsActivity activity = launch();
        assertEquals(View.VISIBLE, activity.binding.loginOutBtn.getVisibility());
        // Logout asks first; the dialog's positive button carries it out.
        activity.binding.loginOutBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();

        assertFalse(BaseApp.account.isLoggedIn());
        assertFalse(RaccoonComm.isLogin());
        // The application is cast to ViewModelStoreOwner to read the app-wide AccountViewModel,
        // which must show logged out and no user.
        AccountViewModel model = new ViewModelProvider((ViewModelStoreOwner) app).get(AccountViewModel.class);
        assertFalse(model.loginState.getValue());
        assertNull(model.userLiveData.getValue());
        // The placed widget received exactly one action, ACTION_LOGOUT.
        assertEquals("[ACTION_LOGOUT]", RecordingWidget.actions.toString());
        assertEquals(View.GONE, activity.binding.delAccountLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.loginOutBtn.getVisibility());
    }

    @Test
    public void deletingTheAccountTakesFiveTapsThenRemovesItOnTheServer() throws Exception {
        logIn();
        SettingsActivity activity = launch();
        // Each opening of the dialog needs five taps on its positive button, and the label counts
        // down the taps left.
        activity.binding.delAccountLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView delete = dialog.findViewById(R.id.positive_btn);
        assertEquals("再点击5次注销", delete.getText().toString());
        for (int i = 0; i < 4; i++) {
            delete.performClick();
        }
        // After four taps the count has dropped from 5 to 1.
        assertEquals("再点击1次注销", delete.getText().toString());
        // closing the dialog starts the count again
        dialog.findViewById(R.id.negative_btn).performClick();
        // Settled so any queued server call would have run before the server is checked.
        AccountTestSupport.settle();
        // Cancelling puts clickCount back at 5, and no deletion reached the server.
        assertEquals(5, activity.clickCount);
        assertTrue(server.get("accounts").contains("raccoon"));

        activity.binding.delAccountLayout.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Five taps on a fresh dialog send the delete; settle waits for the call and its
        // main-thread callback.
        for (int i = 0; i < 5; i++) {
            dialog.findViewById(R.id.positive_btn).performClick();
        }
        AccountTestSupport.settle();
        assertFalse(dialog.isShowing());
        // The account's record is gone from the server's stored JSON and the local account is
        // cleared, which hides both rows.
        assertFalse(server.get("accounts").contains("raccoon"));
        assertFalse(BaseApp.account.isLoggedIn());
        assertEquals(View.GONE, activity.binding.delAccountLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.loginOutBtn.getVisibility());
    }
}
