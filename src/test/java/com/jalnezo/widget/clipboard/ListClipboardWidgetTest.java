/*
 * Drives the clipboard list widget under Robolectric the way a launcher and a user would, then
 * reads the results back. setUp creates a launcher slot and binds it to a fresh draft. rows()
 * reads what the launcher would list through SDKRemoteViewsService's factory. itemTap sends
 * SDKWidgetProvider the row-click broadcast. Pages open as SDKFunctionActivity from the last
 * started intent. Rendering happens on AppWidgetCenter's render thread, so flush must run after
 * any change that re-renders and before asserting on the launcher's views. The clipboard store is
 * static and keyed by the system widget id.
 */
package com.jalnezo.widget.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKRemoteViewsService;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider4x2;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.clipboard.data.ClipboardItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseClockWidget;
import unnamed.ClipboardDetailPage;
import unnamed.RandomRange;
import unnamed.SettingsStore;
import unnamed.WidgetRenderArgs;

@RunWith(RobolectricTestRunner.class)
public class ListClipboardWidgetTest {

    private Application app;
    /**
     * Shadow of the AppWidgetManager; it holds the views last pushed for each slot and serves them
     * to getViewFor.
     */
    private ShadowAppWidgetManager launcher;
    /**
     * System widget id from createWidget; used as the clipboard store key and as the
     * _system_widget_id extra in every intent built here.
     */
    private int id;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        // Written before ensureLoaded so that the loaded center reads this value.
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(app);
        // The test launcher applies each pushed RemoteViews on the pushing (render) thread, and a list's
        // RemoteViewsAdapter needs a Looper there; a real launcher applies them in its own process.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> {
            // Looper.prepare throws when the thread already has a Looper, so the check stops a
            // reused render thread from failing on a second setUp.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        }).get();
        // Creates the slot with the default config layout; the widget's own layout arrives only
        // once bind renders.
        id = launcher.createWidget(SDKWidgetProvider4x2.class, R.layout.widget_config_default_view);
        // createDraft returns a key/value pair, and only the key is needed to tie the slot to the
        // draft.
        AppWidgetCenter.INSTANCE.bind(id, AppWidgetCenter.INSTANCE.createDraft(16).key);
        flush();
    }

    /**
     * Waiting on an empty render-thread task lets the work queued before it get taken up; idling
     * the main Looper then runs what those renders posted back.
     */
    private void flush() throws Exception {
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows the launcher gets from the widget's list through SDKRemoteViewsService. */
    private List<String> rows() {
        // The two extras select this slot and its clipboard list, as the widget's list intent
        // would.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(SDKRemoteViewsService.class)
                .onGetViewFactory(new Intent().putExtra("_system_widget_id", id).putExtra("_tag", "clipboard"));
        // Must run before getCount, as a launcher calls it, so the factory loads the store's
        // current contents.
        factory.onDataSetChanged();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // Each row's RemoteViews is inflated into a throwaway FrameLayout parent, and only the
            // title text is kept for comparison.
            View row = factory.getViewAt(i).apply(app, new FrameLayout(app));
            rows.add(((TextView) row.findViewById(R.id.clipboard_item_title)).getText().toString());
        }
        return rows;
    }

    private SDKFunctionActivity open(Intent intent) {
        // setup() runs create, start and resume, so the page's views exist when the caller looks
        // them up.
        return Robolectric.buildActivity(SDKFunctionActivity.class, intent).setup().get();
    }

    /**
     * Builds the click broadcast a launcher sends for a list row: the row's fill-in extras, plus
     * the slot, the tapped view and a fixed position of 0.
     */
    private void itemTap(int viewId, Intent fillIn) {
        Intent tap = new Intent(SDKWidgetProvider.ACTION_ITEM_CLICK).putExtras(fillIn)
                .putExtra("_system_widget_id", id).putExtra("_view_id", viewId).putExtra("_position", 0);
        // onReceive is called directly rather than broadcast; the main Looper is then idled so the
        // toasts and activity starts it posts have happened.
        new SDKWidgetProvider().onReceive(app, tap);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addButtonOpensTheAddPageAndTheListFollows() throws Exception {
        // A freshly bound slot has nothing in the store, so the list starts empty.
        assertEquals(0, rows().size());
        // Clicking the add button fires its pending intent, which Robolectric records as the next
        // started activity.
        launcher.getViewFor(id).findViewById(R.id.add_btn).performClick();
        SDKFunctionActivity page = open(shadowOf(app).getNextStartedActivity());
        ((EditText) page.findViewById(R.id.content_et)).setText("hello");
        page.findViewById(R.id.save_btn).performClick();
        // The save goes through the render thread, so flush before checking that the page finished
        // and that the row appears.
        flush();
        assertTrue(page.isFinishing());
        assertEquals(List.of("hello"), rows());

        // A one-element array so the listener lambda can change the count.
        int[] renders = {0};
        AppWidgetCenter.INSTANCE.getHomeInstance(id).listeners.add(() -> renders[0]++);
        launcher.getViewFor(id).findViewById(R.id.refresh_btn).performClick();
        // Idling delivers the refresh click, and flush waits for the render it asks for; exactly
        // one render is expected.
        shadowOf(Looper.getMainLooper()).idle();
        flush();
        assertEquals(1, renders[0]);
    }

    @Test
    public void rowIconCopiesAndRowOpensTheDetailPageToEditOrDelete() throws Exception {
        // Seeded straight into the store with id "a"; the later detail intents look the item up by
        // that id.
        ListClipboardWidget.clipboardStore.save(id, new ClipboardItem("one").setId("a").setCreateTime(1));
        // The status icon's fill-in carries the text to copy; the tap must set the primary clip
        // and show the toast.
        itemTap(R.id.clipboard_item_status_icon, new Intent().putExtra("content", "one"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // The content area's fill-in is a function intent for ClipboardDetailPage, so the tap
        // opens that page with the item loaded by id.
        itemTap(R.id.clipboard_content_layout, SDKFunctionActivity.createFunctionIntent(ClipboardDetailPage.class).putExtra("id", "a"));
        SDKFunctionActivity detail = open(shadowOf(app).getNextStartedActivity());
        EditText content = detail.findViewById(R.id.content_et);
        assertEquals("one", content.getText().toString());
        content.setText("one, edited");
        detail.findViewById(R.id.save_btn).performClick();
        // The edit keeps id "a", so the store replaces the item rather than adding one, and
        // exactly one row remains.
        assertEquals(List.of("one, edited"), rows());

        itemTap(R.id.clipboard_content_layout, SDKFunctionActivity.createFunctionIntent(ClipboardDetailPage.class).putExtra("id", "a"));
        // Deleting from the detail page removes the only item, leaving the list empty.
        open(shadowOf(app).getNextStartedActivity()).findViewById(R.id.delete_btn).performClick();
        assertEquals(0, rows().size());
    }

    @Test
    public void newestEntryComesFirstAndEachPlacedWidgetKeepsItsOwn() {
        // Saved out of order (create times 100, 300, 200); the list must sort by create time
        // descending, giving new, mid, old.
        ListClipboardWidget.clipboardStore.save(id, new ClipboardItem("old").setId("1").setCreateTime(100));
        ListClipboardWidget.clipboardStore.save(id, new ClipboardItem("new").setId("2").setCreateTime(300));
        ListClipboardWidget.clipboardStore.save(id, new ClipboardItem("mid").setId("3").setCreateTime(200));
        // Saved under the next slot id, so it must not appear in this slot's rows.
        ListClipboardWidget.clipboardStore.save(id + 1, new ClipboardItem("other").setId("4").setCreateTime(400));
        assertEquals(List.of("new", "mid", "old"), rows());
    }

    @Test
    public void inAppPreviewShowsSampleRowsWhileTheStoreIsEmpty() {
        // The preview comes from the instance bound to this slot, not from the launcher's views.
        BaseClockWidget preview = AppWidgetCenter.INSTANCE.getBySystemWidgetId(id).widget;
        WidgetRenderArgs args = new WidgetRenderArgs(app, new RandomRange(), new android.graphics.Point(600, 300), 1);
        ListAdapter rows = ((ListView) preview.createPreview(args).findViewById(R.id.list)).getAdapter();
        // With an empty store, the preview's list adapter must hold three sample rows, and its
        // first row carries the sample title.
        assertEquals(3, rows.getCount());
        View first = rows.getView(0, null, new FrameLayout(app));
        assertEquals("会话微件", ((TextView) first.findViewById(R.id.clipboard_item_title)).getText().toString());
    }
}
