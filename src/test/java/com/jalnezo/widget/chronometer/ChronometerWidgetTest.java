/*
 * Robolectric tests cover the stopwatch widgets through ShadowAppWidgetManager: a card stopwatch
 * bound to a generic 2x2 slot, and one placed through its own provider. Taps go to the launcher's
 * views, and flush waits for AppWidgetCenter's render thread before idling the main looper, so
 * each check sees the rendered result. The card stopwatch's running state, base time and kept
 * duration live in the widget's store. Its display is checked across start, pause, resume,
 * re-render and reset, and across the unit boundaries of the stopped-time format.
 */
package com.jalnezo.widget.chronometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;
import com.jalnezo.widget.chronometer.minu.MiuiChronometer2x2Widget;
import com.jalnezo.widget.chronometer.minu.MiuiChronometer2x2WidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

import unnamed.BaseClockWidget;
import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class ChronometerWidgetTest {

    private Application app;
    private ShadowAppWidgetManager launcher;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        // Stored before any widget is placed, since every test in this class renders widgets.
        SettingsStore.mmkv.putInt("privacy_policy", 3);
    }

    private void flush() throws Exception {
        // Rendering runs on the render thread and then posts to the main looper, so both are
        // drained, in that order.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A generic 2x2 slot bound to a new card-stopwatch design. */
    private int placeCard() throws Exception {
        int id = launcher.createWidget(SDKWidgetProvider2x2.class, R.layout.widget_config_default_view);
        // Binds the slot to a new draft of design 67. Without the bind, the generic provider has
        // no design to render.
        AppWidgetCenter.INSTANCE.bind(id, AppWidgetCenter.INSTANCE.createDraft(67).key);
        flush();
        return id;
    }

    private void tap(int id, int viewId) throws Exception {
        launcher.getViewFor(id).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        flush();
    }

    private String shown(int id) {
        return ((Chronometer) launcher.getViewFor(id).findViewById(R.id.chronometer)).getText().toString();
    }

    private int resetVisibility(int id) {
        return launcher.getViewFor(id).findViewById(R.id.reset_btn).getVisibility();
    }

    private void advance(long ms) {
        // Advances Robolectric's paused clock, which moves elapsedRealtime and runs anything the
        // main looper has due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void cardStopwatchStartsPausesResumesAndResets() throws Exception {
        int id = placeCard();
        assertEquals("00:00", shown(id));
        // Before the first start, the reset button is visible and the time reads 00:00.
        assertEquals(View.VISIBLE, resetVisibility(id));

        tap(id, R.id.handle_btn);
        BaseClockWidget widget = AppWidgetCenter.INSTANCE.getHomeInstance(id);
        assertEquals("true", widget.store.getString("is_running", null));
        Chronometer chronometer = launcher.getViewFor(id).findViewById(R.id.chronometer);
        // While running, the Chronometer counts from a base equal to the stored control_time.
        assertEquals(widget.store.getLong("control_time", 0), chronometer.getBase());
        assertEquals(View.GONE, resetVisibility(id));

        advance(5_000);
        tap(id, R.id.handle_btn);
        // Paused after 5 s, the stopped time reads 00:05.
        assertEquals("00:05", shown(id));
        advance(60_000);                    // paused: nothing counts
        AppWidgetCenter.INSTANCE.refreshAll();
        flush();
        assertEquals("00:05", shown(id));   // the state survives a re-render

        tap(id, R.id.handle_btn);           // resume: the base is backdated by the 5 s kept
        // The base is backdated by the 5 s already kept. For example, if elapsedRealtime is 70 000
        // at resume, control_time is 65 000.
        assertEquals(SystemClock.elapsedRealtime() - 5_000, widget.store.getLong("control_time", 0));
        advance(3_000);
        tap(id, R.id.handle_btn);
        assertEquals("00:08", shown(id));
        // 5 s plus 3 s gives 8 000 ms kept in duration, shown as 00:08.
        assertEquals(8_000, widget.store.getLong("duration", -1));

        tap(id, R.id.reset_btn);
        assertEquals("00:00", shown(id));
    }

    @Test
    public void miuiStopwatchPlacedThroughItsProviderCountsOnTheWallClock() throws Exception {
        // Placed through its own provider, so no bind is needed to get a MiuiChronometer2x2Widget.
        int id = launcher.createWidget(MiuiChronometer2x2WidgetProvider.class, R.layout.widget_config_default_view);
        flush();
        assertTrue(AppWidgetCenter.INSTANCE.getHomeInstance(id) instanceof MiuiChronometer2x2Widget);
        assertEquals("00:00", shown(id));
        // The handle's content description tells whether a tap starts or pauses.
        assertEquals("开始计时", launcher.getViewFor(id).findViewById(R.id.handle_btn).getContentDescription());

        tap(id, R.id.handle_btn);
        assertEquals("暂停计时", launcher.getViewFor(id).findViewById(R.id.handle_btn).getContentDescription());
        assertEquals(View.GONE, resetVisibility(id));
        BaseClockWidget widget = AppWidgetCenter.INSTANCE.getHomeInstance(id);
        // started 125 s ago on the wall clock (survives a reboot, unlike the card's elapsedRealtime)
        widget.store.putLong("control_time", System.currentTimeMillis() - 125_000);
        tap(id, R.id.handle_btn);
        // 125 s is 2 min 5 s, so pausing shows 02:05.
        assertEquals("02:05", shown(id));
        tap(id, R.id.reset_btn);
        assertEquals("00:00", shown(id));
    }

    /** Stopped times show as mm:ss below an hour, hh:mm:ss below a day, then d:hh:mm. */
    @Test
    public void stoppedTimeFormatsAtTheUnitBoundaries() throws Exception {
        int id = placeCard();
        BaseClockWidget widget = AppWidgetCenter.INSTANCE.getHomeInstance(id);
        // Each pair traces a boundary. 59 999 ms truncates to 00:59, and 3 600 000 is the first
        // value shown as 01:00:00. From 86 400 000 the format drops seconds: 90 061 000 ms is 1 d
        // 1 h 1 min 1 s, shown as 1:01:01, and 30 d plus 3 660 000 ms is shown as 30:01:01.
        long[] durations = {59_999, 60_000, 3_599_999, 3_600_000, 86_399_999, 86_400_000, 90_061_000, 30 * 86_400_000L + 3_660_000};
        String[] texts = {"00:59", "01:00", "59:59", "01:00:00", "23:59:59", "1:00:00", "1:01:01", "30:01:01"};
        for (int i = 0; i < durations.length; i++) {
            widget.store.putLong("duration", durations[i]);
            // refresh re-renders from the store, so the new duration shows once flush has drained
            // both threads.
            widget.refresh();
            flush();
            assertEquals(texts[i], shown(id));
        }
    }
}
