/*
 * Robolectric tests for AddedSearchActivity. Each test starts from one placed 4x1 widget bound to
 * a fresh design draft, then types into the activity's input field and checks three things: the
 * result list, the clear button, and the result code the activity finishes with. The type helper
 * sets the text and then flushes pending work through TabsTestSupport, so the adapter is read only
 * after the filter has run. Every count check depends on that order.
 */
package com.example.raccoon.dialogwidget.app.activity.added_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.main.TabsTestSupport;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider4x1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class AddedSearchActivityTest {

    /**
     * Widget id the launcher shadow handed out in setup; the second test expects the design screen
     * to be opened with exactly this id.
     */
    private int placed;

    @Before
    public void placeADesign() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Stores the same value that agreeing to the privacy dialog stores (see MainActivityTest),
        // so the activity runs as if consent was already given.
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        placed = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SDKWidgetProvider4x1.class, R.layout.widget_config_default_view);
        // Runs the work queued by the widget creation before the draft is bound to the new id.
        TabsTestSupport.flush();
        // Binding the placed widget to a draft gives the search one placed widget to find by name.
        AppWidgetCenter.INSTANCE.bind(placed, AppWidgetCenter.INSTANCE.createDraft(31).key);
    }

    /**
     * Setting the text alone leaves the filter queued; the flush runs it so the caller sees the
     * updated adapter.
     */
    private static void type(AddedSearchActivity activity, String text) throws Exception {
        activity.binding.input.setText(text);
        TabsTestSupport.flush();
    }

    @Test
    public void typingFiltersThePlacedWidgetsByNameAndAnEmptyQueryShowsNothing() throws Exception {
        AddedSearchActivity activity = Robolectric.buildActivity(AddedSearchActivity.class).setup().get();
        // Before any typing the list is empty: an empty query shows nothing rather than every
        // placed widget.
        assertEquals(0, activity.binding.list.getAdapter().getItemCount());
        type(activity, "时间");
        assertEquals(1, activity.binding.list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.inputClear.getVisibility());
        // A query that matches no placed widget's name empties the list again.
        type(activity, "天气");
        assertEquals(0, activity.binding.list.getAdapter().getItemCount());

        type(activity, "桌面");
        // Clearing a non-empty query resets the text, hides the clear button and leaves the list
        // empty.
        activity.binding.inputClear.performClick();
        TabsTestSupport.flush();
        assertEquals("", activity.binding.input.getText().toString());
        assertEquals(View.GONE, activity.binding.inputClear.getVisibility());
        assertEquals(0, activity.binding.list.getAdapter().getItemCount());

        // the keyboard's search action searches what is typed
        activity.binding.input.getText().append("#5");
        activity.binding.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The flush lets the search started by the editor action reach the adapter before the
        // count is read.
        TabsTestSupport.flush();
        assertEquals(1, activity.binding.list.getAdapter().getItemCount());
    }

    @Test
    public void leavingReportsRESULT_OKOnlyAfterAResultWasOpened() throws Exception {
        AddedSearchActivity idle = Robolectric.buildActivity(AddedSearchActivity.class).setup().get();
        // Cancelling without ever opening a result finishes with RESULT_CANCELED.
        idle.binding.cancel.performClick();
        assertTrue(idle.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(idle).getResultCode());

        AddedSearchActivity activity = Robolectric.buildActivity(AddedSearchActivity.class).setup().get();
        type(activity, "时间");
        // Taps click_layout in the first row; tapItem returns the intent that tap started.
        Intent started = TabsTestSupport.tapItem(activity, activity.binding.list, 0, R.id.click_layout);
        assertEquals(WidgetDesignActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing _system_widget_id extra fail the check instead of
        // matching by chance.
        assertEquals(placed, started.getIntExtra("_system_widget_id", -1));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Once a result has been opened, leaving with back reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
