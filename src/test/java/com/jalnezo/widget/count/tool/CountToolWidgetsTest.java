/*
 * Drives the counter designs through WidgetSlots. Each test places a design by catalogue id, with
 * optional key and value settings, then taps its views. It checks both the rendered text and the
 * integer stored under "count" in that design's store. A forced refresh shows that a view is
 * rebuilt from the store and not from the views.
 */
package com.jalnezo.widget.count.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.WidgetSlots;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class CountToolWidgetsTest {

    private WidgetSlots slots;

    @Before
    public void setUp() throws Exception {
        slots = new WidgetSlots();
    }

    @After
    public void tearDown() {
        // SettingsStore.mmkv is reached through the class and not through a test instance, so a
        // lock left on by one test would carry into the next.
        SettingsStore.mmkv.putBoolean("lock_widget", false);
    }

    private String text(int id, int viewId) {
        // Reads the launcher's current rendering of that widget. It throws ClassCastException if
        // the view at viewId is not a TextView.
        return ((TextView) slots.view(id, viewId)).getText().toString();
    }

    @Test
    public void eachCounterCountsOnTapAndKeepsItsValue() throws Exception {
        // The three taps below end at 1, so on this design not every one of them adds to the
        // count.
        int block = slots.place(29);
        assertEquals("0", text(block, R.id.count_num_tv));
        assertEquals(slots.app.getString(R.string.design_counter), text(block, R.id.title_tv));
        slots.tap(block, R.id.title_tv);
        slots.tap(block, R.id.title_tv);
        slots.tap(block, R.id.count_num_tv);
        assertEquals("1", text(block, R.id.count_num_tv));

        // Settings follow the id as alternating key and value. Here "text_content" replaces the
        // default title with "Cups".
        int card = slots.place(47, "text_content", "Cups");
        slots.tap(card, R.id.parent_layout);
        slots.tap(card, R.id.title_tv);
        assertEquals("2", text(card, R.id.count_num_tv));
        assertEquals("Cups", text(card, R.id.title_tv));

        // text_format is applied to the count: "No.%d" with 0 renders "No.0". Then up, up, down
        // gives 0+1+1-1 = 1.
        int chip = slots.place(18, "text_format", "No.%d");
        assertEquals("No.0", text(chip, R.id.content_tv));
        slots.tap(chip, R.id.up_btn);
        slots.tap(chip, R.id.up_btn);
        slots.tap(chip, R.id.down_btn);
        assertEquals("No.1", text(chip, R.id.content_tv));
        // the pill's colour takes the size of what it sits behind
        View placed = slots.launcher.getViewFor(chip);
        placed.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(110, View.MeasureSpec.EXACTLY));
        assertEquals(placed.findViewById(R.id.chip_content_layout).getMeasuredWidth(), placed.findViewById(R.id.chip_bg_img).getMeasuredWidth());
        assertEquals(placed.findViewById(R.id.chip_content_layout).getMeasuredHeight(), placed.findViewById(R.id.chip_bg_img).getMeasuredHeight());

        // the counts live in each design's store, not in the views
        assertEquals(1, slots.store(block).getInt("count", -9));
        // The default of -9 makes a missing key fail instead of passing as 0.
        assertEquals(2, slots.store(card).getInt("count", -9));
        assertEquals(1, slots.store(chip).getInt("count", -9));
        // refreshAll re-renders every placed design, and flush waits for that work. The card still
        // reads 2 because its view is rebuilt from the stored count.
        slots.center.refreshAll();
        slots.flush();
        assertEquals("2", text(card, R.id.count_num_tv));
    }

    @Test
    public void chipTapsFollowTheNextButtonSetting() throws Exception {
        // buttons shown: head resets to the initial value, chip opens the design page
        int chip = slots.place(18, "count_init", 7);
        // Starting at 7, the up tap gives 8 and the head tap brings it back to 7.
        slots.tap(chip, R.id.up_btn);
        slots.tap(chip, R.id.head_img);
        assertEquals("7", text(chip, R.id.content_tv));
        slots.tap(chip, R.id.chip_layout);
        // The design page is opened by an intent whose data carries this widget's system id.
        assertEquals("dialogwidget://design?_system_widget_id=" + chip, shadowOf(slots.app).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, slots.view(chip, R.id.up_btn).getVisibility());

        // buttons hidden: chip +1, head -1
        int plain = slots.place(18, "boolean_0", false);
        // With boolean_0 false the up and down buttons are GONE. Two chip taps and one head tap
        // give 0+1+1-1 = 1, and the assertNull below shows no activity was started.
        assertEquals(View.GONE, slots.view(plain, R.id.up_btn).getVisibility());
        slots.tap(plain, R.id.chip_layout);
        slots.tap(plain, R.id.chip_layout);
        slots.tap(plain, R.id.head_img);
        assertEquals("1", text(plain, R.id.content_tv));
        assertNull(shadowOf(slots.app).getNextStartedActivity());
    }

    @Test
    public void lockedChipStillCountsAndItsChipTapOpensTheDesignThroughTheWidget() throws Exception {
        // The lock is on for the rest of this test. The counter with hidden buttons still counts,
        // and tearDown turns the lock off again.
        SettingsStore.mmkv.putBoolean("lock_widget", true);
        int plain = slots.place(18, "boolean_0", false);
        slots.tap(plain, R.id.chip_layout);
        assertEquals("1", text(plain, R.id.content_tv));
        // Default settings show the buttons, so the chip tap opens the design page instead of
        // counting. The stored count stays at its default of 0.
        int chip = slots.place(18);
        slots.tap(chip, R.id.chip_layout);
        assertEquals("dialogwidget://design?_system_widget_id=" + chip, shadowOf(slots.app).getNextStartedActivity().getDataString());
        assertEquals(0, slots.store(chip).getInt("count", 0));
    }
}
