/*
 * Robolectric tests cover the check-in widget through its list rows, its buttons and the pages
 * they open. The tests seed the Room tables via CheckInDao and the server via AppServer.put, place
 * a widget, and read rows from the SDKRemoteViewsService factory. Row taps are replayed by pulling
 * the fill-in intent out of a row's RemoteViews by reflection and sending it to SDKWidgetProvider
 * as ACTION_ITEM_CLICK. Other tests check the login gate, adding, syncing, checking in, the detail
 * calendar, and the sort and finished pages. Each test gets a new server, a new CheckInDatabase
 * instance, a logged-out account and a render thread with a Looper.
 */
package com.jalnezo.widget.check.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.setting.AccountTestSupport;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.UserBean;
import com.jalnezo.comm.widget.sdk.SDKRemoteViewsService;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.WidgetSlots;
import com.jalnezo.widget.check.in.activity.CheckInFinishActivity;
import com.jalnezo.widget.check.in.activity.CheckSortActivity;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.CheckInDao;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;
import com.jalnezo.widget.check.in.fragment.CheckInDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;
import unnamed.AccountHelper;
import unnamed.ApiConfig;
import unnamed.CheckInAddFragment;
import unnamed.CheckInStatusFragment;
import unnamed.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class CheckInWidgetTest {

    private WidgetSlots slots;
    private AppServer server;
    private CheckInDao dao;
    /**
     * Read at construction; expected values derive from it, so a run that crosses midnight could
     * disagree with what the code computes.
     */
    private final Calendar today = Calendar.getInstance();

    @Before
    public void setUp() throws Exception {
        slots = new WidgetSlots();
        server = AccountTestSupport.startServer();
        // Clearing the cached singleton makes getInstance build a new instance, so this test's dao
        // does not reuse an earlier test's instance.
        CheckInDatabase.instance = null;
        dao = CheckInDatabase.getInstance().dao();
        BaseApp.account.clear();
        // Prepares a Looper on the render thread, once only, so rendering code that needs one
        // there can run. The get() waits for that before the test places anything.
        slots.center.renderThread.submit(() -> {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        }).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void logIn() throws Exception {
        // Saves a real server token, so server calls authenticate; the user info is left empty.
        BaseApp.account.save(AccountHelper.login("raccoon", "secret1"), new UserBean());
    }

    private static CheckInItem item(long uid, String title, int status, int sort) {
        CheckInItem item = new CheckInItem();
        item.uid = uid;
        item.title = title;
        item.status = status;
        item.sort = sort;
        return item;
    }

    /** A log of that year with the given days (month 0-based, day) checked. */
    private static CheckInLog log(long uid, long guid, int year, int... monthDays) {
        // Twelve month strings of 32 '0' characters each, so day-of-month 1 to 31 indexes a
        // character directly and index 0 stays unused.
        String[] months = String.join(",", Collections.nCopies(12, "0".repeat(32))).split(",");
        for (int i = 0; i < monthDays.length; i += 2) {
            // Sets one character per (month, day) pair. For example, log(0, 0, 0, 4, 5) turns
            // character 5 of the fifth string to '1'.
            months[monthDays[i]] = months[monthDays[i]].substring(0, monthDays[i + 1]) + "1" + months[monthDays[i]].substring(monthDays[i + 1] + 1);
        }
        CheckInLog log = new CheckInLog();
        log.uid = uid;
        log.guid = guid;
        log.year = year;
        log.log = String.join(",", months);
        return log;
    }

    /** Lets the main looper run until the condition holds (server calls answer on other threads). */
    private void await(Callable<Boolean> condition) throws Exception {
        // A 10 s deadline. The assert fails the test once it passes; otherwise the main looper is
        // flushed every 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            slots.flush();
        }
    }

    private RemoteViewsService.RemoteViewsFactory rows(int id) {
        // Asks the service for the factory of this widget id with the check_in tag.
        // onDataSetChanged must run before getCount or getViewAt, or the rows are not loaded.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(SDKRemoteViewsService.class)
                .onGetViewFactory(new Intent().putExtra("_system_widget_id", id).putExtra("_tag", "check_in"));
        factory.onDataSetChanged();
        return factory;
    }

    /** The fill-in intent a row sets on viewId (the launcher joins it to the list's template). */
    private static Intent fillIn(RemoteViews row, int viewId) throws Exception {
        // Reads the private action list of the RemoteViews. For each action it finds fields whose
        // type is RemoteResponse and takes their mFillIntent. It returns the first whose _view_id
        // extra matches, or null when none does.
        Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        for (Object action : (List<?>) actions.get(row)) {
            for (Field f : action.getClass().getDeclaredFields()) {
                if (f.getType().getSimpleName().equals("RemoteResponse")) {
                    f.setAccessible(true);
                    Field fill = f.getType().getDeclaredField("mFillIntent");
                    fill.setAccessible(true);
                    Intent intent = (Intent) fill.get(f.get(action));
                    if (intent.getIntExtra("_view_id", 0) == viewId) {
                        return intent;
                    }
                }
            }
        }
        return null;
    }

    private Intent tapRow(int id, RemoteViews row, int viewId) throws Exception {
        // Sends the click straight to a new provider with the widget id and the fill-in extras
        // merged in, which stands in for the launcher joining fill-in and template.
        new SDKWidgetProvider().onReceive(slots.app, new Intent(SDKWidgetProvider.ACTION_ITEM_CLICK)
                .putExtra("_system_widget_id", id).putExtras(fillIn(row, viewId)));
        slots.flush();
        return shadowOf(slots.app).getNextStartedActivity();
    }

    private Intent tap(int id, int viewId) throws Exception {
        slots.tap(id, viewId);
        return shadowOf(slots.app).getNextStartedActivity();
    }

    /** Taps the design page's row with that title: the page it starts. */
    private Intent openRow(WidgetDesignActivity design, int title) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText returns the title TextView; its parent is the row that takes the
        // click.
        design.getWindow().getDecorView().findViewsWithText(found, slots.app.getString(title), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        return shadowOf(slots.app).getNextStartedActivity();
    }

    private static int icon(View row) {
        // The resource id the shadow recorded when the drawable was created, which tells the two
        // status icons apart.
        return shadowOf(((ImageView) row.findViewById(R.id.check_in_status_icon)).getDrawable()).getCreatedFromResId();
    }

    /** The alpha at the centre of the row's status icon, drawn with the tint the widget gave it. */
    private static int iconCentreAlpha(View row) {
        Drawable icon = ((ImageView) row.findViewById(R.id.check_in_status_icon)).getDrawable();
        // Draws the icon into a 24x24 bitmap and samples the centre pixel (12, 12). A filled check
        // is opaque there (255), while the open ring is empty there (0).
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new Canvas(bitmap));
        return Color.alpha(bitmap.getPixel(12, 12));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listShowsEachItemWithTodaysStateAndItsCountAndRowsOpenTheirPages() throws Exception {
        int year = today.get(Calendar.YEAR);
        // Sort values 2 and 1 put uid 5 (读书) in the first row, even though it is inserted second.
        dao.insertItems(Arrays.asList(item(7, "跑步", 0, 2), item(5, "读书", 0, 1)));
        // 读书: today and two days of last year; 跑步: only another day of this year
        int otherMonth = (today.get(Calendar.MONTH) + 1) % 12;
        dao.insertLogs(Arrays.asList(log(1, 5, year, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)),
                log(2, 5, year - 1, 0, 1, 11, 31), log(3, 7, year, otherMonth, 3)));
        int id = slots.place(38);
        // The header shows the today_check text.
        assertEquals(slots.app.getString(R.string.today_check), text(slots.view(id, R.id.parent_layout), R.id.check_in_tv));

        RemoteViewsService.RemoteViewsFactory rows = rows(id);
        assertEquals(2, rows.getCount());
        View first = rows.getViewAt(0).apply(slots.app, null);
        assertEquals("读书", text(first, R.id.check_in_title_tv));
        // The count covers every logged day across years: today plus the two days of last year
        // make 3.
        assertEquals("已打卡 3 天", text(first, R.id.check_in_detail_tv));
        assertEquals(R.drawable.appwidget_check_in_ic_check_circle_black_24dp, icon(first));
        View second = rows.getViewAt(1).apply(slots.app, null);
        assertEquals("已打卡 1 天", text(second, R.id.check_in_detail_tv));
        assertEquals(R.drawable.appwidget_check_in_ic_radio_button_unchecked_black_24dp, icon(second));
        // tinted, the check is filled and the open ring is not
        assertEquals(255, iconCentreAlpha(first));
        assertEquals(0, iconCentreAlpha(second));

        // the status icon opens the status page of that item, the title its detail page (with header)
        Intent status = tapRow(id, rows.getViewAt(1), R.id.check_in_status_icon);
        assertEquals(CheckInStatusFragment.class.getName(), status.getStringExtra("_page"));
        // Row 1 is uid 7, so the status page receives that uid.
        assertEquals(7L, status.getLongExtra("check_in_uid", 0));
        Intent detail = tapRow(id, rows.getViewAt(0), R.id.check_in_title_layout);
        assertEquals(CheckInDetailFragment.class.getName(), detail.getStringExtra("_page"));
        // Only the detail page opens with a header.
        assertTrue(detail.getBooleanExtra("_with_header", false));
        // the background opens the design page as the other widgets do
        assertTrue(tap(id, R.id.parent_layout).getDataString().startsWith("dialogwidget://design"));
    }

    @Test
    public void loggedOutAddAndSyncOpenTheLoginPage() throws Exception {
        int id = slots.place(38);
        // Logged out, both the add and the sync buttons route to LoginFragment instead of their
        // own pages.
        assertEquals(LoginFragment.class.getName(), tap(id, R.id.check_in_add_btn).getStringExtra("_page"));
        assertEquals(LoginFragment.class.getName(), tap(id, R.id.check_in_sync_btn).getStringExtra("_page"));
        // The latest toast is the please_login prompt.
        assertEquals(slots.app.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addCreatesTheItemOnTheServerAndInRoomRefusingAnEmptyTitle() throws Exception {
        logIn();
        int id = slots.place(38);
        Intent page = tap(id, R.id.check_in_add_btn);
        assertEquals(CheckInAddFragment.class.getName(), page.getStringExtra("_page"));
        // Setting up the host shows the add dialog at once. Its EditText is the first child of the
        // dialog's custom container.
        ActivityController<SDKFunctionActivity> host = Robolectric.buildActivity(SDKFunctionActivity.class, page).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);

        // An empty title is refused: a toast appears and the dialog stays open for another try.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        slots.flush();
        assertEquals("请填写输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        edit.setText("每天背二十个单词再加上十个短语");
        // The field keeps only the first 12 characters of the 15 typed, and that truncated title
        // is what is saved.
        assertEquals("每天背二十个单词再加上十", edit.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save answers on another thread, so the test waits for the host to finish before
        // reading the table.
        await(() -> host.get().isFinishing());
        CheckInItem added = dao.getAllItems().get(0);
        assertEquals("每天背二十个单词再加上十", added.title);
        assertEquals(1, added.uid);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.get("checkin_raccoon").contains("每天背二十个单词再加上十"));
        // A fresh factory shows the new item as the list's only row.
        assertEquals(1, rows(id).getCount());
    }

    @Test
    public void syncReplacesBothTablesWithTheAccountsDataAndReportsFailures() throws Exception {
        logIn();
        // Two server items and one log for item 3. Only the log string of log(0, 0, 0, 4, 5) is
        // used here: month 4, day 5 checked.
        server.put("checkin_raccoon", "{\"items\":[{\"checkInItemId\":3,\"checkInTitle\":\"喝水\"},{\"checkInItemId\":4,\"checkInTitle\":\"早睡\",\"checkInStatus\":1}],"
                + "\"logs\":[{\"checkInLogId\":9,\"checkInItemId\":3,\"checkInYear\":2025,\"checkInLog\":\"" + log(0, 0, 0, 4, 5).log + "\"}]}");
        // Local rows for uid 99 that are absent on the server; a sync must remove them.
        dao.insertItems(Collections.singletonList(item(99, "旧的", 0, 0)));
        dao.insertLogs(Collections.singletonList(log(98, 99, 2024)));
        int id = slots.place(38);
        tap(id, R.id.check_in_sync_btn);
        // The toast reports the number of items received.
        await(() -> "已同步 2 个打卡项".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("喝水", dao.getAllItems().get(0).title);
        assertTrue(dao.getLogsByGuid(99).isEmpty());
        // Local log uids come from checkInLogId.
        assertEquals(9, dao.getLogsByGuid(3).get(0).uid);
        assertEquals(2, rows(id).getCount());

        // a refused session and a missing endpoint: the toast tells the failure, the tables stay
        BaseApp.account.save("stale", new UserBean());
        CheckInWidget.syncCheckIns();
        await(() -> "同步失败：请先登录".equals(ShadowToast.getTextOfLatestToast()));
        ApiConfig.BASE_URL = server.baseUrl() + "/gone";
        CheckInWidget.syncCheckIns();
        await(() -> "同步失败：Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, dao.getAllItems().size());
    }

    @Test
    public void statusPageChecksTodayInOnTheServerAndInRoom() throws Exception {
        logIn();
        server.put("checkin_raccoon", "{\"items\":[{\"checkInItemId\":1,\"checkInTitle\":\"喝水\"}]}");
        dao.insertItems(Collections.singletonList(item(1, "喝水", 0, 0)));
        int id = slots.place(38);
        // The first row's status icon opens the status page for uid 1.
        Intent page = tapRow(id, rows(id).getViewAt(0), R.id.check_in_status_icon);
        // Setting up the page is all it takes: with no further input it checks in and finishes.
        ActivityController<SDKFunctionActivity> host = Robolectric.buildActivity(SDKFunctionActivity.class, page).setup();
        await(() -> host.get().isFinishing());
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        CheckInLog log = dao.getLogsByGuid(1).get(0);
        assertEquals(today.get(Calendar.YEAR), log.year);
        // Today's character in today's month string is the CHECK_IN mark.
        assertEquals(CheckInLog.CHECK_IN, log.log.split(",")[today.get(Calendar.MONTH)].charAt(today.get(Calendar.DAY_OF_MONTH)));
        // The server keeps the same log string as the local table.
        assertTrue(server.get("checkin_raccoon").contains(log.log));
        // The row count follows the new log: 1 day.
        assertEquals("已打卡 1 天", text(rows(id).getViewAt(0).apply(slots.app, null), R.id.check_in_detail_tv));
    }

    @Test
    public void detailPageShowsTheMonthsCheckInsAndItsMenuMovesBetweenMonths() throws Exception {
        dao.insertItems(Collections.singletonList(item(2, "跑步", 0, 0)));
        // Days 5 and 6 of January 2026 and 31 December 2026, all in one log of year 2026.
        dao.insertLogs(Collections.singletonList(log(1, 2, 2026, 0, 5, 0, 6, 11, 31)));
        Intent page = SDKFunctionActivity.createHeaderFunctionIntent(CheckInDetailFragment.class)
                .setClass(slots.app, SDKFunctionActivity.class).putExtra("check_in_uid", 2L);
        SDKFunctionActivity host = Robolectric.buildActivity(SDKFunctionActivity.class, page).setup().get();
        CheckInDetailFragment detail = (CheckInDetailFragment) host.getSupportFragmentManager().getFragments().get(0);
        Toolbar toolbar = detail.requireView().findViewById(R.id.toolbar);
        assertEquals("跑步", toolbar.getTitle().toString());
        // The page starts on the current month; setting January 2026 and calling refreshCalendar
        // shows the seeded days.
        detail.currentMonth.set(2026, Calendar.JANUARY, 15);
        detail.refreshCalendar();
        // The header counts checked days within the shown month only: 2.
        assertEquals("2026年1月 · 打卡 2 天", detail.monthTv.getText().toString());
        // January 2026 starts on a Thursday: four blank cells, then day 1; days 5 and 6 are marked
        assertEquals("1", detail.calendarGrid.getAdapter().getItem(4));
        // Cell 4 holds day 1, so cell 8 holds day 5, which is checked and therefore activated.
        assertTrue(detail.calendarGrid.getAdapter().getView(8, null, detail.calendarGrid).isActivated());

        // left_btn steps back to December 2025. That month has no log (the 31 December mark
        // belongs to 2026), so the count is 0.
        toolbar.getMenu().performIdentifierAction(R.id.left_btn, 0);
        assertEquals("2025年12月 · 打卡 0 天", detail.monthTv.getText().toString());
        toolbar.getMenu().performIdentifierAction(R.id.right_btn, 0);
        // Two steps forward from December 2025 land on February 2026.
        toolbar.getMenu().performIdentifierAction(R.id.right_btn, 0);
        assertEquals("2026年2月 · 打卡 0 天", detail.monthTv.getText().toString());
        // refresh_btn jumps back to today's month.
        toolbar.getMenu().performIdentifierAction(R.id.refresh_btn, 0);
        assertEquals(today.get(Calendar.MONTH), detail.currentMonth.get(Calendar.MONTH));
    }

    @Test
    public void designPageOpensTheSortPageWhichSavesTheOrderAndTheFinishedPageWhichListsFinishedItems() throws Exception {
        // B and C have status 1, which the finished page lists; A has status 0.
        dao.insertItems(Arrays.asList(item(1, "A", 0, 1), item(2, "B", 1, 2), item(3, "C", 1, 3)));
        int id = slots.place(38);
        Intent design = new Intent(slots.app, WidgetDesignActivity.class).putExtra("_system_widget_id", id).putExtra("_tab", "打卡");
        ActivityController<WidgetDesignActivity> page = Robolectric.buildActivity(WidgetDesignActivity.class, design).setup();
        // Both rows are opened while the design page is alive, and their intents are kept to start
        // the two pages later.
        Intent sortPage = openRow(page.get(), R.string.check_in_sort);
        Intent finishedPage = openRow(page.get(), R.string.check_in_finished);
        page.pause().stop().destroy();
        CheckSortActivity sort = Robolectric.buildActivity(CheckSortActivity.class, sortPage).setup().get();
        // Moves the third entry (C) to the front. The done button saves that order, and
        // getAllItems returns C, A, B.
        sort.moveEntry(2, 0);
        sort.findViewById(R.id.done_btn).performClick();
        assertTrue(sort.isFinishing());
        List<String> titles = new ArrayList<>();
        for (CheckInItem item : dao.getAllItems()) {
            titles.add(item.title);
        }
        assertEquals(Arrays.asList("C", "A", "B"), titles);

        CheckInFinishActivity finished = Robolectric.buildActivity(CheckInFinishActivity.class, finishedPage).setup().get();
        RecyclerView list = finished.findViewById(R.id.check_in_finish_list);
        // Only the two status-1 items appear.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
