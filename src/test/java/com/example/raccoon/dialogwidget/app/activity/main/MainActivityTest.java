/*
 * Robolectric tests for MainActivity's start-up work: the tab bar and its fragments, the first-run
 * privacy dialog, the post-upgrade version dialog, the daily update check, the dynamic-config
 * refresh and the double-click tip. Each test seeds the MMKV keys in SettingsStore and
 * VersionStore that decide which dialog or request a launch triggers. A fresh AppServer's URL
 * replaces ApiConfig.BASE_URL, and the activity is launched through the package's launch intent.
 * Replies arrive on other threads, so those tests poll with waitFor. tearDown drains the widget
 * render thread and the main looper before stopping the server.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.discover.DiscoverFragment;
import com.example.raccoon.dialogwidget.app.activity.main.home.HomeFragment;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import unnamed.ApiConfig;
import unnamed.Reselectable;
import unnamed.SettingsStore;
import unnamed.VersionStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // framework code (DateUtils) reads Robolectric's clock, app code the real one: put them together
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server = new AppServer(0);
        // Writing the per-test server's URL into ApiConfig sends every request the activity makes
        // in this test to it.
        ApiConfig.BASE_URL = server.baseUrl();
        // Resets the analytics SDK flags, which the privacy test expects to become true only after
        // agreeing.
        UMConfigure.policyGranted = false;
        UMConfigure.initialized = false;
    }

    @After
    public void tearDown() throws Exception {
        // renders the launches started end here, not in the next test
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Consent given; the daily update check and the config refresh already ran today. */
    private static void agreedAndChecked() {
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        // 194 is the installed version code, so this stored value triggers no upgrade dialog.
        VersionStore.mmkv.putInt("version_code", 194);
        VersionStore.mmkv.putLong("SP_KEY_VERSION_CHECK_DATE", System.currentTimeMillis());
        // The config refresh runs only once this date is more than ten minutes old, as
        // refreshesTheDynamicConfigWhenOlderThanTenMinutes checks.
        VersionStore.mmkv.putLong("SP_KEY_UPDATE_CONFIG_DATE", System.currentTimeMillis());
    }

    private static MainActivity launch() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The package's launch intent starts the activity the way the launcher does.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the work the launch posted, so dialogs and fragment transactions are in place when
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 2000 times with 10 ms sleeps, about 20 seconds, idling the main looper each
        // round so results posted from background threads are delivered.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ShadowDialog still returns the latest dialog after it was dismissed, so only one that is
        // still showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static CharSequence text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText();
    }

    private static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static boolean tabChecked(MainActivity activity, int navId) {
        ViewGroup item = activity.findViewById(navId);
        boolean icon = ((CheckBox) item.getChildAt(0)).isChecked();
        // Each nav item holds two CheckBoxes that must agree; the assertion catches one being
        // checked without the other before the icon's state is returned.
        assertEquals(icon, ((CheckBox) item.getChildAt(1)).isChecked());
        return icon;
    }

    private static void tap(MainActivity activity, int navId) {
        activity.findViewById(navId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsHomeTabAndSwitchesTabsKeepingEachFragment() {
        agreedAndChecked();
        MainActivity activity = launch();
        Fragment home = shownFragment(activity);
        assertTrue(home instanceof HomeFragment);
        assertTrue(tabChecked(activity, R.id.nav_menu_home));
        assertFalse(tabChecked(activity, R.id.nav_menu_discover));
        assertNull(shownDialog());

        tap(activity, R.id.nav_menu_discover);
        assertTrue(shownFragment(activity) instanceof DiscoverFragment);
        // Discover is tab index 1 in selectedIndex.
        assertEquals(1, activity.selectedIndex);
        assertTrue(tabChecked(activity, R.id.nav_menu_discover));
        assertFalse(tabChecked(activity, R.id.nav_menu_home));

        tap(activity, R.id.nav_menu_home);
        // Going back to home shows the very same fragment instance, so switching tabs keeps
        // fragments instead of recreating them.
        assertSame(home, shownFragment(activity));
        // With consent already stored, the full-screen overlay stays hidden.
        assertEquals(View.GONE, activity.binding.fullContainer.getVisibility());
    }

    @Test
    public void aConfigurationChangeRebuildsTheScreenOnTheSelectedTab() {
        agreedAndChecked();
        Context ctx = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup();
        MainActivity activity = controller.get();
        tap(activity, R.id.nav_menu_discover);
        Fragment discover = shownFragment(activity);
        View oldRoot = activity.binding.getRoot();

        RuntimeEnvironment.setQualifiers("+land");
        // A landscape configuration change is handled without recreating the activity: the
        // controller keeps the same object, the binding gets a new root view, and the Discover
        // fragment and its checked tab survive.
        controller.configurationChange(new Configuration(ctx.getResources().getConfiguration()));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, controller.get());
        assertNotSame(oldRoot, activity.binding.getRoot());
        assertSame(discover, shownFragment(activity));
        assertTrue(tabChecked(activity, R.id.nav_menu_discover));
    }

    /**
     * Test fragment that counts onReselect calls, used to see what a second tap on the shown tab
     * does.
     */
    public static class ReselectFragment extends Fragment implements Reselectable {
        int reselected;

        @Override
        public void onReselect() {
            reselected++;
        }
    }

    @Test
    public void tappingTheShownTabAgainReselectsIt() {
        agreedAndChecked();
        MainActivity activity = launch();
        // fragmentClasses is indexed by tab position; replacing index 2 before the edit tab is
        // first shown makes that tab create a ReselectFragment.
        activity.fragmentClasses[2] = ReselectFragment.class;
        tap(activity, R.id.nav_menu_edit);
        ReselectFragment shown = (ReselectFragment) shownFragment(activity);
        assertEquals(0, shown.reselected);

        tap(activity, R.id.nav_menu_edit);
        // The second tap calls onReselect once and keeps the same fragment shown.
        assertEquals(1, shown.reselected);
        assertSame(shown, shownFragment(activity));

        // a tab whose fragment isn't Reselectable: the second tap changes nothing
        tap(activity, R.id.nav_menu_home);
        Fragment home = shownFragment(activity);
        tap(activity, R.id.nav_menu_home);
        assertSame(home, shownFragment(activity));
    }

    @Test
    public void freshInstallShowsOverlayThenPrivacyDialogAndAgreeingStoresConsent() throws Exception {
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // A widget placed before consent renders the privacy tip (tip_title_tv); the end of the
        // test expects that tip gone after agreeing.
        int slot = launcher.createWidget(SDKWidgetProvider2x2.class, R.layout.widget_config_default_view);
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(launcher.getViewFor(slot).findViewById(R.id.tip_title_tv));
        // The launch time is recorded so the dialog checks below are measured from the launch, not
        // from the current clock.
        long launched = SystemClock.uptimeMillis();
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.binding.fullContainer.getVisibility());
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        // Robolectric's clock moves a frame on each vsync, more when the thumbnails come in late: 400 ms from the launch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launched + 400 - SystemClock.uptimeMillis()));
        // No dialog at 400 ms but one at 500 ms pins the privacy dialog's delay between the two.
        assertNull(shownDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals(activity.getText(R.string.privacy_policy_title), text(dialog, R.id.title_tv));

        dialog.findViewById(R.id.positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing stores 3 under privacy_policy, initialises the analytics SDK and hides the
        // overlay.
        assertEquals(3, SettingsStore.mmkv.getInt("privacy_policy", 0));
        assertTrue(UMConfigure.policyGranted);
        assertTrue(UMConfigure.initialized);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.binding.fullContainer.getVisibility());
        // the placed widget leaves the privacy tip
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(launcher.getViewFor(slot).findViewById(R.id.tip_title_tv));
    }

    @Test
    public void disagreeingClosesTheAppAndStoresNothing() {
        // Without agreedAndChecked, this is a fresh install, so the privacy dialog comes up within
        // 500 ms.
        MainActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shownDialog().findViewById(R.id.negative_btn).performClick();
        assertTrue(activity.isFinishing());
        // Disagreeing finishes the activity and leaves privacy_policy at its default.
        assertEquals(0, SettingsStore.mmkv.getInt("privacy_policy", 0));
    }

    @Test
    public void versionDialogAfterAnUpgradeShowsOnceAndFirstRunOnlyStoresTheVersion() {
        agreedAndChecked();
        // A stored code below the installed 194 counts as an upgrade and shows the version dialog
        // at launch.
        VersionStore.mmkv.putInt("version_code", 190);
        MainActivity activity = launch();
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals(activity.getText(R.string.version_upgrade_ok), text(dialog, R.id.title_tv));
        assertTrue(text(dialog, R.id.message_tv).toString().contains("5.0.4_20230317"));
        // While the dialog is open the stored code is still 190; it becomes 194 only after the
        // dialog is closed.
        assertEquals(190, VersionStore.mmkv.getInt("version_code", 0));

        dialog.findViewById(R.id.negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(194, VersionStore.mmkv.getInt("version_code", 0));

        // A stored code of 0 is handled as a first run: the launch writes 194 and shows no dialog.
        VersionStore.mmkv.putInt("version_code", 0);
        // Clears the remembered dialog so shownDialog cannot return the one from the previous
        // launch.
        ShadowDialog.reset();
        launch();
        assertNull(shownDialog());
        assertEquals(194, VersionStore.mmkv.getInt("version_code", 0));
    }

    @Test
    public void dailyUpdateCheckShowsTheServersNewerVersionOnly() throws Exception {
        agreedAndChecked();
        // A check date of 0 is not today, so this launch runs the update check.
        VersionStore.mmkv.putLong("SP_KEY_VERSION_CHECK_DATE", 0L);
        // The server offers 195, newer than the installed 194, so the update dialog should appear.
        server.put("version_latest", "{\"versionCode\":195,\"versionName\":\"5.1.0\",\"updateLog\":\"Faster widgets\","
                + "\"downloadUrl\":\"http://127.0.0.1/dialogwidget.apk\"}");
        MainActivity activity = launch();
        waitFor(() -> shownDialog() != null);
        Dialog dialog = shownDialog();
        assertEquals(activity.getString(R.string.update_title_format, "5.1.0"), text(dialog, R.id.title_tv).toString());
        assertEquals("Faster widgets", text(dialog, R.id.message_tv).toString());
        // After the check, the check date is stamped with today.
        assertTrue(android.text.format.DateUtils.isToday(VersionStore.mmkv.getLong("SP_KEY_VERSION_CHECK_DATE", 0L)));

        // the installed version (194) is not newer than itself
        ShadowDialog.reset();
        VersionStore.mmkv.putLong("SP_KEY_VERSION_CHECK_DATE", 0L);
        server.put("version_latest", "{\"versionCode\":194,\"versionName\":\"5.0.4\",\"updateLog\":\"-\",\"downloadUrl\":\"-\"}");
        MainActivity again = launch();
        // With no dialog to wait for, the test waits until the checker's subscription is disposed
        // before asserting that no dialog appeared.
        waitFor(() -> again.updateChecker.disposable.isDisposed());
        assertNull(shownDialog());
    }

    @Test
    public void onHuaweiTheAppGalleryPathAnswersNoUpdate() {
        // With this manufacturer set, the checker creates an appUpdateClient and never subscribes
        // to the server request, so even version 999 shows no dialog.
        ShadowBuild.setManufacturer("HUAWEI");
        agreedAndChecked();
        VersionStore.mmkv.putLong("SP_KEY_VERSION_CHECK_DATE", 0L);
        server.put("version_latest", "{\"versionCode\":999,\"versionName\":\"9\",\"updateLog\":\"-\",\"downloadUrl\":\"-\"}");
        MainActivity activity = launch();
        assertNotNull(activity.updateChecker.appUpdateClient);
        assertNull(activity.updateChecker.disposable);
        assertNull(shownDialog());
    }

    @Test
    public void refreshesTheDynamicConfigWhenOlderThanTenMinutes() throws Exception {
        agreedAndChecked();
        server.put("dynamic_config", "{\"notice\":\"hello\",\"columns\":3}");
        // Nine minutes is within the ten-minute window; the sleep and idle give any request time
        // to land, and the config must still be null.
        VersionStore.mmkv.putLong("SP_KEY_UPDATE_CONFIG_DATE", System.currentTimeMillis() - 9 * 60_000L);
        MainActivity fresh = launch();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fresh.viewModel.dynamicConfigLiveData.getValue());

        // Eleven minutes exceeds the window, so this launch fetches the config and restamps the
        // date at or after the time taken here.
        VersionStore.mmkv.putLong("SP_KEY_UPDATE_CONFIG_DATE", System.currentTimeMillis() - 11 * 60_000L);
        long before = System.currentTimeMillis();
        MainActivity activity = launch();
        waitFor(() -> activity.viewModel.dynamicConfigLiveData.getValue() != null);
        assertEquals("hello", activity.viewModel.dynamicConfigLiveData.getValue().get("notice", String.class, null));
        assertEquals(Integer.valueOf(3), activity.viewModel.dynamicConfigLiveData.getValue().get("columns", int.class, 0));
        assertTrue(VersionStore.mmkv.getLong("SP_KEY_UPDATE_CONFIG_DATE", 0L) >= before);
    }

    @Test
    public void doubleClickTipShowsUntilRead() {
        agreedAndChecked();
        // With double_click set and the tip not yet read, the launch shows the tip dialog.
        SettingsStore.mmkv.putBoolean("double_click", true);
        MainActivity activity = launch();
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals(activity.getText(R.string.def_close_double_click), text(dialog, R.id.title_tv));
        // The message is shown as formatted text, so no raw <b> tag remains in it.
        assertFalse(text(dialog, R.id.message_tv).toString().contains("<b>"));

        dialog.findViewById(R.id.positive_btn).performClick();
        assertFalse(dialog.isShowing());
        // Confirming stores read_def_disable_double_click_tip, so the next launch shows no tip.
        assertTrue(SettingsStore.mmkv.getBoolean("read_def_disable_double_click_tip", false));
        ShadowDialog.reset();
        launch();
        assertNull(shownDialog());
    }
}
