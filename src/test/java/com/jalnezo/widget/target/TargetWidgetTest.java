/*
 * Exercises a goal-list home widget under Robolectric. Each test binds a fresh draft from
 * createDraft(24) to launcher slot 240 on the 4x2 provider. It then drives that widget through
 * several paths: the launcher's views, the list rows served by SDKRemoteViewsService, the
 * SDKFunctionActivity page hosting ClearWidgetFragment, the in-app view and the design activity.
 * Work started by a click lands on AppWidgetCenter's render thread and then on the main looper, so
 * every check that reads rows or the launcher view runs after flush(), which drains both in that
 * order. When a test needs a goal to exist beforehand, it writes the goal straight into
 * TargetWidgetDatabase under the draft's serial id.
 */
package com.jalnezo.widget.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKRemoteViewsService;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider4x2;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.target.db.TargetWidgetDatabase;
import com.jalnezo.widget.target.db.entities.TargetItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseClockWidget;
import unnamed.ClearWidgetFragment;
import unnamed.SettingsStore;
import unnamed.WidgetRenderArgs;

@RunWith(RobolectricTestRunner.class)
public class TargetWidgetTest {

    private Application app;
    private ShadowAppWidgetManager launcher;
    private String serialId;
    /**
     * The launcher slot used by every test; rowViews and tapRow send it as _system_widget_id so
     * they reach the same bound widget.
     */
    private final int id = 240;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        TargetWidgetDatabase.instance = null; // the last test's app and database file are gone
        AppWidgetCenter.INSTANCE.ensureLoaded(app);
        // the test launcher applies pushed RemoteViews on the render thread; the list's adapter needs a Looper there
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> {
            // The render thread outlives a single test, and Looper.prepare throws on a thread that
            // already has a looper, so it is prepared only when none exists yet.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        }).get();
        // Registers the slot with the shadow launcher as a 4x2 provider widget before binding, so
        // getViewFor(id) has a target for the views the render pushes.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, SDKWidgetProvider4x2.class);
        launcher.addBoundWidget(id, info);
        // The draft's key is the serial id that settings and goals are stored under; bind links it
        // to the slot, and flush waits for the first render that follows.
        serialId = AppWidgetCenter.INSTANCE.createDraft(24).key;
        AppWidgetCenter.INSTANCE.bind(id, serialId);
        flush();
    }

    private void flush() throws Exception {
        // Submitting an empty task and waiting on its future blocks until every render task queued
        // before it has run; idling the main looper afterwards delivers whatever those tasks
        // posted back.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows the launcher gets through SDKRemoteViewsService, each as the texts title|finish|progress. */
    private List<View> rowViews() {
        // Builds the list factory for this slot from the same extras the launcher passes with the
        // collection intent.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(SDKRemoteViewsService.class)
                .onGetViewFactory(new Intent().putExtra("_system_widget_id", id).putExtra("_tag", "target"));
        // Under the RemoteViewsFactory contract the data is loaded in onDataSetChanged, so
        // getCount is read only after calling it.
        factory.onDataSetChanged();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // Each RemoteViews is inflated into a throwaway FrameLayout parent, so the row can be
            // searched by view id like a real list item.
            rows.add(factory.getViewAt(i).apply(app, new FrameLayout(app)));
        }
        return rows;
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews()) {
            // One string per row, e.g. "跑步|已完成：20%|进度：1/5 次", lets a single assertEquals check the
            // title, percentage and progress together.
            rows.add(text(row, R.id.target_title_tv) + "|" + text(row, R.id.finish_tv) + "|" + text(row, R.id.progress_tv));
        }
        return rows;
    }

    private static String text(View root, int viewId) {
        // A missing id or a view that is not a TextView throws here, which fails the test at the
        // lookup.
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    /** Opens the goal page the way a started PendingIntent/page does and returns its dialog. */
    private AlertDialog openPage(Intent started) {
        // setup() takes the activity to resumed, which is when the fragment shows its dialog, so
        // the latest dialog afterwards is the page's AlertDialog.
        SDKFunctionActivity host = Robolectric.buildActivity(SDKFunctionActivity.class, started).setup().get();
        assertTrue(host.getSupportFragmentManager().getFragments().get(0) instanceof ClearWidgetFragment);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(AlertDialog dialog, int viewId, String text) {
        ((EditText) dialog.findViewById(viewId)).setText(text);
    }

    private void tapRow(TargetItem item) {
        // Builds the fill-in extras a list row click carries: the function intent for
        // ClearWidgetFragment, plus the goal serialised with Gson under "data".
        Intent fillIn = SDKFunctionActivity.createFunctionIntent(ClearWidgetFragment.class).putExtra("data", new Gson().toJson(item));
        // Calling onReceive directly with ACTION_ITEM_CLICK stands in for the launcher's row
        // click, giving the row's view id and position 0.
        new SDKWidgetProvider().onReceive(app, new Intent(SDKWidgetProvider.ACTION_ITEM_CLICK).putExtras(fillIn)
                .putExtra("_system_widget_id", id).putExtra("_view_id", R.id.parent_layout).putExtra("_position", 0));
    }

    @Test
    public void addButtonCreatesAGoalThatTheListShows() throws Exception {
        assertEquals(0, rows().size());
        launcher.getViewFor(id).findViewById(R.id.add_btn).performClick();
        // The add button's PendingIntent starts an activity, and openPage builds
        // SDKFunctionActivity from that started intent.
        AlertDialog dialog = openPage(shadowOf(app).getNextStartedActivity());
        assertEquals("现在添加一个目标", ((EditText) dialog.findViewById(R.id.title_et)).getText().toString());
        // The title field already holds its default text, so here only the target of 0 makes the
        // save invalid.
        type(dialog, R.id.target_num_et, "0");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast is posted to the main looper, so the looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写名称，目标数须大于0", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        type(dialog, R.id.title_et, "跑步");
        type(dialog, R.id.target_num_et, "5");
        type(dialog, R.id.current_num_et, "1");
        type(dialog, R.id.unit_et, "次");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        flush();
        // A current count of 1 against a target of 5 gives 1/5 = 20%.
        assertEquals(List.of("跑步|已完成：20%|进度：1/5 次"), rows());
    }

    @Test
    public void rowOpensTheGoalToAddProgressAndClearItsLogs() throws Exception {
        TargetItem item = new TargetItem();
        item.id = "g1";
        item.widgetSerialId = serialId;
        item.title = "读书";
        item.unit = "本";
        item.targetNum = 4;
        // Inserting through the DAO puts the goal under this widget's serial id without going
        // through the page.
        TargetWidgetDatabase.getInstance().getTargetItemDao().insert(item);

        tapRow(item);
        AlertDialog dialog = openPage(shadowOf(app).getNextStartedActivity());
        // Adding 3 to a goal with no progress and a target of 4 gives 3/4 = 75%.
        type(dialog, R.id.add_num_et, "3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        flush();
        assertEquals(List.of("读书|已完成：75%|进度：3/4 本"), rows());

        tapRow(item);
        dialog = openPage(shadowOf(app).getNextStartedActivity());
        dialog.findViewById(R.id.clear_btn).performClick();
        // The clear button swaps the goal dialog for a confirmation dialog, and only the
        // confirmation's positive button clears.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing() && !dialog.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        flush();
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        // Clearing takes the count back to 0, so the row reads 0/4 and 0%.
        assertEquals(List.of("读书|已完成：0%|进度：0/4 本"), rows());
    }

    @Test
    public void progressIsCappedAtFullAndTheBarTakesThePageColour() throws Exception {
        TargetItem item = new TargetItem();
        item.id = "g2";
        item.widgetSerialId = serialId;
        item.title = "喝水";
        item.unit = "杯";
        item.targetNum = 8;
        // A count of 10 against a target of 8 keeps the raw 10/8 text, while the percentage is
        // capped at 100.
        item.currentNum = 10;
        TargetWidgetDatabase.getInstance().getTargetItemDao().insert(item);
        // The colour is written straight into the widget's settings, and rowViews builds fresh
        // rows, so no render is needed before reading them.
        AppWidgetCenter.INSTANCE.getSettings(serialId).put("progress_bar_color", "red");

        View row = rowViews().get(0);
        assertEquals("已完成：100%|进度：10/8 杯", text(row, R.id.finish_tv) + "|" + text(row, R.id.progress_tv));
        // With "red" set, the red bar is shown and the teal bar is gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_progress_bar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.teal_progress_bar).getVisibility());
    }

    @Test
    public void inAppViewListsTheGoalsToo() {
        TargetItem item = new TargetItem();
        item.id = "g3";
        item.widgetSerialId = serialId;
        item.title = "早睡";
        item.targetNum = 7;
        TargetWidgetDatabase.getInstance().getTargetItemDao().insert(item);
        // Renders the same bound widget for in-app use with createView instead of RemoteViews.
        BaseClockWidget preview = AppWidgetCenter.INSTANCE.getBySystemWidgetId(id).widget;
        WidgetRenderArgs args = new WidgetRenderArgs(app, preview.getSettings(), new Point(600, 300), 1);
        ListView list = preview.createView(args).findViewById(R.id.target_list);
        // The in-app list is a ListView whose adapter yields goal rows, and position 0 is the only
        // goal.
        assertEquals("早睡", text(list.getAdapter().getView(0, null, new FrameLayout(app)), R.id.target_title_tv));
    }

    @Test
    public void designPageSetsTheBarColourTheRowsUse() {
        // "_tab" selects the design tab by its label so the colour radio buttons are on screen.
        Intent intent = new Intent(app, WidgetDesignActivity.class).putExtra("_system_widget_id", id).putExtra("_tab", "进度条颜色");
        ActivityController<WidgetDesignActivity> design = Robolectric.buildActivity(WidgetDesignActivity.class, intent).setup();
        ArrayList<View> red = new ArrayList<>();
        // The radio button is found by its visible label text.
        design.get().getWindow().getDecorView().findViewsWithText(red, "红色", View.FIND_VIEWS_WITH_TEXT);
        ((RadioButton) red.get(0)).setChecked(true);
        // The setting is read only after the page is torn down, showing the choice is stored by
        // then; "teal" is the fallback get returns when nothing was saved.
        design.pause().stop().destroy();
        assertEquals("red", AppWidgetCenter.INSTANCE.getSettings(serialId).get("progress_bar_color", String.class, "teal"));
    }

    @Test
    public void refreshButtonRendersTheWidgetAgain() throws Exception {
        int[] renders = {0};
        // The render-counting listener is added after setUp's flush, so the initial render is not
        // counted.
        AppWidgetCenter.INSTANCE.getHomeInstance(id).listeners.add(() -> renders[0]++);
        launcher.getViewFor(id).findViewById(R.id.refresh_btn).performClick();
        // The click's broadcast is handled on the main looper, which queues the render that flush
        // then waits for; exactly one render is expected.
        shadowOf(Looper.getMainLooper()).idle();
        flush();
        assertEquals(1, renders[0]);
    }
}
