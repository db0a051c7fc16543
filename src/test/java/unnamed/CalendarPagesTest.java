/*
 * Robolectric tests that open WidgetDesignActivity for a widget id and check which settings
 * fragment it hosts under the "design" tag, and how that page's controls write design settings or
 * ask for the calendar permission. setUp stores 3 under "privacy_policy" in SettingsStore.mmkv and
 * loads AppWidgetCenter before any activity is built. openPage builds and sets up each activity
 * and records its controller in opened. tearDown waits on the center's render thread, destroys
 * every recorded activity, and then runs the main-looper work that destruction posted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.Switch;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarPagesTest {

    private Context ctx;
    /**
     * Filled by openPage and emptied by nobody, so tearDown destroys every activity a test opened,
     * even when an assertion in that test failed.
     */
    private final List<ActivityController<WidgetDesignActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(ctx);
    }

    @After
    public void tearDown() throws Exception {
        // get() blocks until this no-op task has run on renderThread, so the activities are
        // destroyed only after the render thread has reached it.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        for (ActivityController<WidgetDesignActivity> controller : opened) {
            // Drives each activity through the lifecycle in its normal order, pause before stop
            // before destroy.
            controller.pause().stop().destroy();
        }
        // Runs callbacks queued on the main looper during destruction, so they do not carry over
        // into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BaseSettingsFragment openPage(Intent intent) {
        // Callers pass only extras, and this line points their intent at WidgetDesignActivity.
        intent.setClass(ctx, WidgetDesignActivity.class);
        ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class, intent);
        opened.add(controller);
        // setup() takes the activity through create, start and resume, so its fragments are
        // created before the lookup below.
        WidgetDesignActivity activity = controller.setup().get();
        // Idles the main looper so posted fragment work has run before the "design" fragment is
        // looked up; without it, findFragmentByTag can still return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("design");
    }

    @Test
    public void eachCalendarOpensItsDesignPage() {
        // Each widget id picks its own page class: 99, 97, 98 and 61 give four different pages.
        assertEquals(CalendarAppleWidgetConfig.class, openPage(new Intent().putExtra("_widgetId", 99)).getClass());
        assertEquals(CalendarWidgetConfig.class, openPage(new Intent().putExtra("_widgetId", 97)).getClass());
        assertEquals(CalendarSettingsFragment.class, openPage(new Intent().putExtra("_widgetId", 98)).getClass());
        assertEquals(CalendarSettingsPage.class, openPage(new Intent().putExtra("_widgetId", 61)).getClass());
    }

    @Test
    public void holidayPageRightFeatureRadioWritesTheLunarChoice() {
        BaseSettingsFragment page = openPage(new Intent().putExtra("_widgetId", 61));
        // Selects tab index 3 before its radio buttons are found in the page's view.
        page.selectTab(3);
        RadioButton lunar = page.requireView().findViewById(R.id.template_boolean2_show_rb);
        // The hide button starts checked, which matches boolean_2 reading as false before any
        // click.
        assertTrue(((RadioButton) page.requireView().findViewById(R.id.template_boolean2_hide_rb)).isChecked());
        lunar.performClick();
        // The default false makes this fail both when the click writes nothing and when it writes
        // false.
        assertTrue(page.getDesignConfig().get("boolean_2", boolean.class, false));
    }

    @Test
    public void calendarTabNamedByTheWidgetAsksForTheCalendarPermission() {
        // The _tab extra carries the tab's display string, not an index, and the page is expected
        // to resolve it to tab 2.
        BaseSettingsFragment page = openPage(new Intent().putExtra("_widgetId", 97)
                .putExtra("_tab", ctx.getString(R.string.design_calendar)));
        assertEquals(2, page.selectedTab);
        // The first row of itemContainer holds the calendar permission switch.
        Switch permission = (Switch) page.itemContainer.getChildAt(0).findViewById(R.id.switch_btn);
        assertFalse(permission.isChecked());
        permission.performClick();
        // Clicking the switch without the permission makes the activity request READ_CALENDAR,
        // which Robolectric records as the last request.
        assertEquals(Manifest.permission.READ_CALENDAR,
                shadowOf(page.requireActivity()).getLastRequestedPermission().requestedPermissions[0]);
        // The switch stays off while the request is pending.
        assertFalse(permission.isChecked());

        // The shadow application must grant the permission before the result is delivered, because
        // the page is expected to check the real grant state as well as the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        page.onRequestPermissionsResult(CalendarPermissionItem.REQUEST_CODE,
                new String[]{Manifest.permission.READ_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The row is looked up again after the result, so the assertion holds even if the page
        // rebuilt its rows.
        assertTrue(((Switch) page.itemContainer.getChildAt(0).findViewById(R.id.switch_btn)).isChecked());
    }
}
