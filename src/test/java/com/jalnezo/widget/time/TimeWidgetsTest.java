/*
 * Covers four day-counting widgets, placed through WidgetSlots by widget id (27, 5, 45, 35) with
 * settings passed as key/value pairs. The tests check the count each widget renders from
 * "create_time" and how ACTION_DATE_CHANGED re-renders them. They also check that
 * ColorUtils2.daysSince counts calendar days, the fallbacks for a missing start or a bad format,
 * and what taps start. The lock_widget flag in SettingsStore silences taps and outlives a test, so
 * tearDown switches it off again.
 */
package com.jalnezo.widget.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.WidgetSlots;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import unnamed.ColorUtils2;
import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class TimeWidgetsTest {

    private WidgetSlots slots;

    @Before
    public void setUp() throws Exception {
        // A new WidgetSlots per test keeps placed slots from carrying over.
        slots = new WidgetSlots();
    }

    @After
    public void tearDown() {
        SettingsStore.mmkv.putBoolean("lock_widget", false);
    }

    /** Local noon, days from today (negative = past). */
    private static long day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // Only the hour is set, so the time lands around noon, far from midnight, and adding days
        // cannot cross into a neighbouring date even on a daylight-saving shift.
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c.getTimeInMillis();
    }

    private String text(int id, int viewId) {
        return ((TextView) slots.view(id, viewId)).getText().toString();
    }

    @Test
    public void eachTimeWidgetShowsTheDaysAndFollowsADateChange() throws Exception {
        // A start 10 days back, so every widget should show 10.
        int block = slots.place(27, "create_time", day(-10), "text_content", "Us");
        int bubble = slots.place(5, "create_time", day(-10));
        int card = slots.place(45, "create_time", day(-10));
        // The format's %d is filled with the count, giving "10 days".
        int chip = slots.place(35, "create_time", day(-10), "together_format", "%d days");
        assertEquals("10", text(block, R.id.day_num_tv));
        assertEquals("Us", text(block, R.id.time_name_tv));
        assertFalse(((ProgressBar) slots.view(block, R.id.teal_progress_bar)).isIndeterminate());
        assertEquals("在一起已有10天❤️", text(bubble, R.id.chat_content));
        assertEquals("10", text(card, R.id.day_num_tv));
        assertEquals("10 days", text(chip, R.id.content_tv));

        // the day rolls over: settings changed without a refresh show only after ACTION_DATE_CHANGED
        for (int id : new int[]{block, bubble, card, chip}) {
            // Settings change without a refresh, so the widgets still show 10 until the
            // date-change broadcast arrives.
            slots.center.getSettings(slots.serialId(id)).put("create_time", day(3));
        }
        slots.app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // The broadcast queues a re-render of every widget, and flush waits for it.
        slots.flush();
        // A start 3 days ahead also shows 3, so the count is the distance in either direction.
        assertEquals("3", text(block, R.id.day_num_tv));
        assertEquals("在一起已有3天❤️", text(bubble, R.id.chat_content));
        assertEquals("3", text(card, R.id.day_num_tv));
        assertEquals("3 days", text(chip, R.id.content_tv));
    }

    @Test
    public void daysAreCountedInCalendarDaysEitherWay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 1);
        // One second past today's midnight is still today, so the count is 0.
        assertEquals(0, ColorUtils2.daysSince(c.getTimeInMillis()));
        c.add(Calendar.SECOND, -2); // yesterday 23:59:59
        // Two seconds earlier is yesterday and counts as 1, although the two instants are only
        // seconds apart.
        assertEquals(1, ColorUtils2.daysSince(c.getTimeInMillis()));
        assertEquals(400, ColorUtils2.daysSince(day(-400)));
        // A future date counts as a positive number, not a negative one.
        assertEquals(5, ColorUtils2.daysSince(day(5)));
    }

    @Test
    public void unsetStartCountsFromTheDefaultDateAndABadFormatShowsTheFallback() throws Exception {
        int block = slots.place(27);
        // With no create_time, the block counts from the fixed default 1570723200000L; the
        // expected value uses the same helper, so it holds on any day.
        assertEquals(String.valueOf(ColorUtils2.daysSince(1570723200000L)), text(block, R.id.day_num_tv));
        // A format the widget cannot fill with its count makes it show the
        // have_been_together_for1024_days string instead.
        int bubble = slots.place(5, "create_time", day(-1), "together_format", "%d %s");
        assertEquals(slots.app.getString(R.string.have_been_together_for1024_days), text(bubble, R.id.chat_content));
    }

    @Test
    public void headTapLaunchesTheTargetOrOpensTheDesignAndLockSilencesTaps() throws Exception {
        // With "launch" set, a tap on the head image starts that target as the intent's data.
        int chip = slots.place(35, "launch", "https://example.org/");
        slots.tap(chip, R.id.head_img);
        assertEquals("https://example.org/", shadowOf(slots.app).getNextStartedActivity().getDataString());

        int bubble = slots.place(5);
        slots.tap(bubble, R.id.chat_img);
        // Without a launch target, taps open the design page through a URI that carries the slot
        // id.
        assertEquals("dialogwidget://design?_system_widget_id=" + bubble, shadowOf(slots.app).getNextStartedActivity().getDataString());
        slots.tap(bubble, R.id.parent_layout);
        assertEquals("dialogwidget://design?_system_widget_id=" + bubble, shadowOf(slots.app).getNextStartedActivity().getDataString());

        for (int id : new int[]{slots.place(27), slots.place(45)}) {
            slots.tap(id, R.id.parent_layout);
            assertEquals("dialogwidget://design?_system_widget_id=" + id, shadowOf(slots.app).getNextStartedActivity().getDataString());
        }

        // With lock_widget on, neither the design page nor a launch target is started, so no
        // started activity is left to take.
        SettingsStore.mmkv.putBoolean("lock_widget", true);
        int card = slots.place(45);
        int locked = slots.place(5, "launch", "https://example.org/");
        slots.tap(card, R.id.parent_layout);
        slots.tap(locked, R.id.parent_layout);
        assertNull(shadowOf(slots.app).getNextStartedActivity());
    }
}
