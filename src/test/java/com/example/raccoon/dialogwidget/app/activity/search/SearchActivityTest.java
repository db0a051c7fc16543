/*
 * Checks SearchActivity's filtering and both ways of opening a result. Each query is flushed
 * through the main looper and the render thread before the adapter is read. The list starts empty;
 * a whole search id or part of a widget name finds the block clock, and a shorter id finds
 * nothing. A row tap opens the design page at once. The keyboard's search action instead opens a
 * confirm dialog, whose positive button starts the page only after a delay.
 */
package com.example.raccoon.dialogwidget.app.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.main.TabsTestSupport;
import com.jalnezo.widget.clock.BlockClockWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Setting the text fires the input's listeners. The flush lets posted filtering and preview
     * renders finish before the adapter is read.
     */
    private static void type(SearchActivity activity, String text) throws Exception {
        activity.input.setText(text);
        TabsTestSupport.flush();
    }

    @Test
    public void findsTypesByNameOrSearchIdAndOpensThemLikeTheCatalogue() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0, activity.adapter.getItemCount());
        type(activity, "1031");
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(BlockClockWidget.class, activity.adapter.items.get(0).widgetClass);
        // A leading part of the id matches nothing, so ids are compared whole.
        type(activity, "103");
        assertEquals(0, activity.adapter.getItemCount());
        // Name search matches a part of the name, here its end.
        type(activity, "时间#5");
        assertEquals(1, activity.adapter.getItemCount());

        Intent started = TabsTestSupport.tapItem(activity, activity.list, 0, R.id.click_layout);
        assertEquals(WidgetDesignActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(31, started.getIntExtra("_widgetId", -1));

        // the keyboard's search action asks first; the page opens once the dialog is gone
        activity.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("桌面时间#5", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        dialog.findViewById(R.id.positive_btn).performClick();
        assertEquals(false, dialog.isShowing());
        // Nothing is started by the click itself. Moving the looper on by 400 ms runs the delayed
        // start, which opens the design page for widget id 31.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(31, shadowOf(activity).getNextStartedActivity().getIntExtra("_widgetId", -1));
    }
}
