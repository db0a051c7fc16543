package com.jalnezo.widget.todo.miui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.todo.activity.ToDoSortActivity;
import com.jalnezo.widget.todo.bean.ToDoItemBean;
import com.jalnezo.widget.todo.db.WidgetTodoDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyValueStore;
import unnamed.SettingsStore;
import unnamed.TodoNewFragment;

@RunWith(RobolectricTestRunner.class)
public class MiuiTodoWidgetTest {

    private Application app;
    private ShadowAppWidgetManager launcher;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(app);
    }

    /** A tap on a placed widget's view: its broadcast reaches the provider on the main looper, the render follows. */
    private void tap(View view) throws Exception {
        // The looper is idled first so the click's broadcast is handled and its render queued;
        // flush then waits for that render and the view it pushes.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        flush();
    }

    private void flush() throws Exception {
        // Waits for every render queued so far, then idles the main looper for whatever those
        // renders posted back.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int place(Class<? extends android.appwidget.AppWidgetProvider> provider) throws Exception {
        // createWidget binds a new slot to the provider, and flush waits for its first render so
        // getViewFor returns the widget's own layout.
        int id = launcher.createWidget(provider, R.layout.widget_config_default_view);
        flush();
        return id;
    }

    private KeyValueStore store(int id) {
        // Each placed slot has its own home instance and store, so items added to one slot do not
        // show in another.
        return AppWidgetCenter.INSTANCE.getHomeInstance(id).store;
    }

    private void add(int id, String... titles) {
        for (String title : titles) {
            ToDoItemBean item = new ToDoItemBean();
            // The title doubles as the id, which lets tests look items up by title, as the sort
            // test does with "b".
            item.setId(title);
            item.setTitle(title);
            // Written to the store without a render, so callers trigger notifyWidgetUpdate and
            // flush before reading rows.
            MiuiTodo4x2Widget.todoStore.put(store(id), item);
        }
    }

    /** The visible rows of the placed widget: title, with "x" before it when done (strike line shown). */
    private List<String> rows(int id) {
        ViewGroup list = launcher.getViewFor(id).findViewById(R.id.todo_list_container);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.todo_item_title);
            // Rows without a title view, or hidden ones, are skipped, so the unused slots of the
            // fixed list layout are not counted.
            if (title != null && row.getVisibility() == View.VISIBLE) {
                // A visible del_line_tv marks a done item, which is reported as, e.g., "x a".
                rows.add((row.findViewById(R.id.del_line_tv).getVisibility() == View.VISIBLE ? "x " : "") + title.getText());
            }
        }
        return rows;
    }

    private SDKFunctionActivity openStarted() {
        // getNextStartedActivity removes the intent it returns, so each call takes exactly one
        // started page.
        return Robolectric.buildActivity(SDKFunctionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void newToDoIsAddedFromTheWidgetAndAnEmptyTitleRefused() throws Exception {
        int id = place(MiuiTodo4x2WidgetProvider.class);
        // The item_wrap_add area starts the new-item page.
        tap(launcher.getViewFor(id).findViewById(R.id.item_wrap_add));
        SDKFunctionActivity page = openStarted();
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof TodoNewFragment);
        // Saving with an empty title shows a toast and leaves the page open.
        page.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写待办内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
        ((EditText) page.findViewById(R.id.title_et)).setText("买菜");
        page.findViewById(R.id.save_btn).performClick();
        flush();
        // A valid save finishes the page, and the widget re-renders with the new item.
        assertTrue(page.isFinishing());
        assertEquals(List.of("买菜"), rows(id));
    }

    @Test
    public void statusIconTogglesDoneAndTitleOpensTheDetailPage() throws Exception {
        int id = place(MiuiTodo4x2WidgetProvider.class);
        add(id, "a", "b");
        // Makes the widget re-read the items that were put straight into its store.
        AppWidgetCenter.INSTANCE.notifyWidgetUpdate(id);
        flush();
        ViewGroup list = launcher.getViewFor(id).findViewById(R.id.todo_list_container);
        // Tapping the first row's status icon marks it done; the second tap on the same icon
        // undoes it.
        tap(list.getChildAt(0).findViewById(R.id.todo_item_status_icon));
        assertEquals(List.of("x a", "b"), rows(id));
        assertEquals("取消选择", launcher.getViewFor(id).findViewById(R.id.todo_item_status_icon).getContentDescription());
        tap(launcher.getViewFor(id).findViewById(R.id.todo_item_status_icon));
        assertEquals(List.of("a", "b"), rows(id));

        // The first row's content area opens the detail page, which holds the item's title for
        // editing.
        launcher.getViewFor(id).findViewById(R.id.todo_content_layout).performClick();
        SDKFunctionActivity detail = openStarted();
        EditText title = detail.findViewById(R.id.title_et);
        assertEquals("a", title.getText().toString());
        title.setText("a2");
        detail.findViewById(R.id.save_btn).performClick();
        flush();
        assertEquals(List.of("a2", "b"), rows(id));
        launcher.getViewFor(id).findViewById(R.id.todo_content_layout).performClick();
        // The detail page's delete button removes the item, leaving only "b".
        openStarted().findViewById(R.id.delete_btn).performClick();
        flush();
        assertEquals(List.of("b"), rows(id));
    }

    @Test
    public void sortScreenFromTheDesignPageReordersTheListAndTheWidgetFollows() throws Exception {
        int id = place(MiuiTodo4x2WidgetProvider.class);
        add(id, "a", "b", "c");
        // "_tab" selects the to-do tab by its label, so sort_btn exists on the page.
        Intent design = new Intent(app, WidgetDesignActivity.class).putExtra("_system_widget_id", id).putExtra("_tab", "待办");
        ActivityController<WidgetDesignActivity> page = Robolectric.buildActivity(WidgetDesignActivity.class, design).setup();
        page.get().findViewById(R.id.sort_btn).performClick();
        // The started intent is taken before the design page is torn down.
        Intent start = shadowOf(app).getNextStartedActivity();
        page.pause().stop().destroy();
        ToDoSortActivity sort = Robolectric.buildActivity(ToDoSortActivity.class, start).setup().get();
        // Moving entry 2 to position 0 takes "c" from last to first, giving c, a, b.
        sort.moveEntry(2, 0);
        sort.findViewById(R.id.done_btn).performClick();
        flush();
        assertTrue(sort.isFinishing());
        assertEquals(List.of("c", "a", "b"), rows(id));
        // After the move "b" is the third row, and its stored sort value is 3.
        assertEquals(3, MiuiTodo4x2Widget.todoStore.get(store(id), "b").getSort());
    }

    @Test
    public void slotsAndMoreRowFollowTheSizeOfTheList() throws Exception {
        int small = place(MiuiTodo4x2WidgetProvider.class);
        add(small, "1", "2", "3", "4");
        int large = place(MiuiTodo4x4WidgetProvider.class);
        add(large, "1", "2", "3", "4");
        AppWidgetCenter.INSTANCE.notifyWidgetUpdate(small);
        AppWidgetCenter.INSTANCE.notifyWidgetUpdate(large);
        flush();
        assertEquals(List.of("1", "2", "3"), rows(small));
        assertEquals(View.GONE, launcher.getViewFor(small).findViewById(R.id.todo_more_tv).getVisibility());
        assertEquals(List.of("1", "2", "3", "4"), rows(large));
        assertEquals(View.VISIBLE, launcher.getViewFor(large).findViewById(R.id.todo_more_tv).getVisibility());
        assertNull(launcher.getViewFor(large).findViewById(R.id.item_wrap_add));
    }

    @Test
    public void todoDatabaseOpens() {
        // Clearing the static instance makes getInstance build a new database instead of reusing
        // one from an earlier test.
        WidgetTodoDatabase.instance = null;
        WidgetTodoDatabase db = WidgetTodoDatabase.getInstance();
        assertNotNull(db.todoDao());
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO todo_item (serial_id, title, create_time, calendar_time) VALUES (?, ?, 1, 1)", new Object[]{"s", "t"});
        // clearAllTables empties every table, which the count of 0 on the query below confirms.
        db.clearAllTables();
        assertEquals(0, db.getOpenHelper().getReadableDatabase().query("SELECT * FROM todo_item").getCount());
        db.close();
    }
}
