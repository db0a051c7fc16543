/*
 * Robolectric tests of the slot chooser. open starts it with the slot id, required cells and
 * resize flags as extras. indexOfBlockClock finds BlockClockWidget among its items. flush lets
 * background renders reach the launcher views before they are checked. The second test also
 * re-runs AppWidgetCenter.init to show that the slot's binding is read back from storage.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider4x2;
import com.jalnezo.widget.clock.BlockClockWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.SdkStorage;
import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class WidgetChooseActivityTest {

    private Application app;
    private ShadowAppWidgetManager launcher;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        // Stores 3 under privacy_policy before each test; the design screen test shows that 0
        // stops screens at a consent warning.
        SettingsStore.mmkv.putInt("privacy_policy", 3);
    }

    private void flush() throws Exception {
        // Waiting for an empty task on the render thread and then draining the main looper lets
        // results posted from that thread reach the views.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WidgetChooseActivity open(int id, int width, int height, boolean canHor, boolean canVer) {
        Intent intent = new Intent(app, WidgetChooseActivity.class)
                .putExtra("_system_widget_id", id).putExtra("_need_width", width).putExtra("_need_height", height)
                .putExtra("_can_hor_resize", canHor).putExtra("_can_ver_resize", canVer);
        return Robolectric.buildActivity(WidgetChooseActivity.class, intent).setup().get();
    }

    /**
     * A 2x1 design is listed for a fixed 2x1 slot. For a 4x2 slot it is left out when neither
     * axis, or only the horizontal one, may resize, and listed once both may.
     */
    @Test
    public void listsOnlyTheDesignsThatFitTheSlot() {
        // BlockClockWidget needs 2x1 cells
        assertTrue(indexOfBlockClock(open(1, 2, 1, false, false)) >= 0);
        assertEquals(-1, indexOfBlockClock(open(1, 4, 2, false, false)));
        assertEquals(-1, indexOfBlockClock(open(1, 4, 2, true, false)));
        assertTrue(indexOfBlockClock(open(1, 4, 2, true, true)) >= 0);
    }

    @Test
    public void choosingBindsTheDesignAndTheSlotKeepsItAfterARestart() throws Exception {
        // Robolectric's launcher creates a real slot id for the 4x2 provider. Clicking
        // BlockClock's row with a null view binds it and closes the chooser.
        int id = launcher.createWidget(SDKWidgetProvider4x2.class, R.layout.widget_config_default_view);
        flush();
        WidgetChooseActivity chooser = open(id, 2, 1, false, false);
        chooser.listView.performItemClick(null, indexOfBlockClock(chooser), 0);
        assertTrue(chooser.isFinishing());
        flush();
        // The slot's launcher view now holds clock_tv, and SdkStorage records the design's serial
        // id for the slot.
        assertNotNull(launcher.getViewFor(id).findViewById(R.id.clock_tv));
        String serialId = new SdkStorage(app).getBinding(id);
        assertNotNull(serialId);

        // a new start of the app loads the state from storage and draws the slot again
        AppWidgetCenter.INSTANCE.init(chooser);
        // After init the center must rebuild the same widget class and serial id from storage and
        // redraw the slot.
        flush();
        assertTrue(AppWidgetCenter.INSTANCE.getHomeInstance(id) instanceof BlockClockWidget);
        assertEquals(serialId, AppWidgetCenter.INSTANCE.getBySystemWidgetId(id).serialId);
        assertNotNull(launcher.getViewFor(id).findViewById(R.id.clock_tv));
    }

    private static int indexOfBlockClock(WidgetChooseActivity chooser) {
        for (int i = 0; i < chooser.items.size(); i++) {
            // Compares class identity, so a subclass of BlockClockWidget doesn't match; the method
            // returns -1 when the class is absent.
            if (chooser.items.get(i).widgetClass == BlockClockWidget.class) {
                return i;
            }
        }
        return -1;
    }
}
