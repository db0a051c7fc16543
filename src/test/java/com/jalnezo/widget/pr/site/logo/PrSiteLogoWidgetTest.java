/*
 * Checks the two-part text logo widget through WidgetSlots, which places a design with key/value
 * settings in a launcher slot and exposes its views, settings and taps. The test reads the first
 * render, then changes bg_radius on the saved settings, refreshes and flushes, reads the views
 * again and finally taps the root.
 */
package com.jalnezo.widget.pr.site.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.WidgetSlots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrSiteLogoWidgetTest {

    @Test
    public void showsTheTwoPartLogoAsSetAndItsTapOpensTheDesign() throws Exception {
        WidgetSlots slots = new WidgetSlots();
        // 20 selects the catalogue entry; the arguments after it are setting keys and values in
        // pairs.
        int id = slots.place(20, "pr_site_left", "Dialog", "pr_site_right", "hub", "font_size", 24, "bg_radius", 0);
        TextView left = (TextView) slots.view(id, R.id.left_tv);
        TextView right = (TextView) slots.view(id, R.id.right_tv);
        assertEquals("Dialog", left.getText().toString());
        assertEquals("hub", right.getText().toString());
        assertNotEquals(left.getCurrentTextColor(), right.getCurrentTextColor());
        // font_size is taken as sp, so the expected pixel size is converted with the same display
        // metrics the view uses.
        float px24 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, slots.app.getResources().getDisplayMetrics());
        assertEquals(px24, right.getTextSize(), 0.01f);
        ImageView bg = (ImageView) slots.view(id, R.id.bg_img);
        // A radius of 0 leaves the background's corners square.
        assertEquals(0f, ((GradientDrawable) bg.getDrawable()).getCornerRadius(), 0.01f);

        slots.center.getSettings(slots.serialId(id)).put("bg_radius", 24);
        slots.center.refresh(slots.serialId(id));
        slots.flush();
        bg = (ImageView) slots.view(id, R.id.bg_img);
        // A radius of 24 shows up as the corner radius of the comm_round_bg_24 drawable, so that
        // drawable supplies the expected value rather than the number 24 itself.
        assertEquals(((GradientDrawable) slots.app.getDrawable(R.drawable.comm_round_bg_24)).getCornerRadius(),
                ((GradientDrawable) bg.getDrawable()).getCornerRadius(), 0.01f);

        slots.tap(id, R.id.root);
        assertEquals("dialogwidget://design?_system_widget_id=" + id, shadowOf(slots.app).getNextStartedActivity().getDataString());
    }
}
