/*
 * Places four catalogue designs, lays each rendered view tree out at a fixed card size, and then
 * walks the tree checking every shown text. NATIVE graphics mode gives real text measurement. The
 * en-xhdpi qualifier fixes English texts and density 2, so each dp size becomes twice as many
 * pixels.
 */
package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Placed at a 4-column phone's cell size, each shown text is whole and off the card's edge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-xhdpi")
public class WidgetTextsTest {

    @Test
    public void quickStartBoxesTimeBlockAndWeekClockShowTheirTextsWhole() throws Exception {
        WidgetSlots slots = new WidgetSlots();
        // Card sizes are given in dp as width then height: 160 by 150 here, and 330 by 70 for
        // entry 27.
        assertWhole(slots.launcher.getViewFor(slots.place(94)), 160, 150);
        assertWhole(slots.launcher.getViewFor(slots.place(93)), 160, 150);
        assertWhole(slots.launcher.getViewFor(slots.place(27)), 330, 70);
        View week = slots.launcher.getViewFor(slots.place(75));
        // off a window a TextClock shows nothing until its format is set: the longest weekday name, and the time
        String[] shown = {"'Wednesday'", "'00'", "'00'"};
        int[] clocks = {R.id.week, R.id.hour, R.id.minute};
        for (int i = 0; i < clocks.length; i++) {
            ((TextClock) week.findViewById(clocks[i])).setFormat12Hour(shown[i]);
            ((TextClock) week.findViewById(clocks[i])).setFormat24Hour(shown[i]);
        }
        assertWhole(week, 160, 70);
    }

    /** Lays the widget out at that size (dp): each text fits on one line, inside its parents' padding and 4 dp from both sides. */
    private static void assertWhole(View root, int widthDp, int heightDp) {
        float density = root.getResources().getDisplayMetrics().density;
        // Both specs are EXACTLY, so the root is held to the card size instead of its content's
        // size; at density 2, 160 dp becomes 320 px.
        int width = Math.round(widthDp * density);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.round(heightDp * density), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, root.getMeasuredHeight());
        assertTextsWhole((ViewGroup) root, root, width, density);
    }

    private static void assertTextsWhole(ViewGroup root, View view, int width, float density) {
        // A view that is INVISIBLE or GONE is skipped together with its subtree, because the
        // return comes before the recursion.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts with no characters are not checked, but their children still are.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            assertEquals(shown, 1, text.getLineCount());
            // The painted width must fit the content width, which is the view's width less its
            // total padding, so nothing is cut even on a single line.
            assertTrue(shown, text.getPaint().measureText(shown) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
            Rect box = new Rect(0, 0, text.getWidth(), text.getHeight());
            root.offsetDescendantRectToMyCoords(text, box);
            // The box is in root coordinates; at density 2 and 320 px wide it must lie within 8 to
            // 312 px.
            assertTrue(shown, box.left >= 4 * density && box.right <= width - 4 * density);
            // Each ancestor up to, but not including, root must hold the box inside its padding.
            for (View parent = (View) text.getParent(); parent != root; parent = (View) parent.getParent()) {
                Rect clip = new Rect(parent.getPaddingLeft(), parent.getPaddingTop(),
                        parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
                root.offsetDescendantRectToMyCoords(parent, clip);
                assertTrue(shown, clip.contains(box));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertTextsWhole(root, ((ViewGroup) view).getChildAt(i), width, density);
            }
        }
    }
}
