/*
 * Renders the calendar designs (catalogue entries 99, 97, 98 and 61) in 4x2 slots. The tests check
 * their grids, colours, event lists, lunar and holiday panels, and tap targets. A FakeCalendar
 * registered under CalendarContract's authority answers every query with the rows in EVENTS. A
 * test adds rows and calls notifyChange, and the widgets query again. Values that depend on today
 * are computed in the test with MonthGridBuilder, Lunar and HolidayProvider.
 */
package com.jalnezo.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider4x2;
import com.nlf.calendar.Lunar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.Holiday;
import unnamed.HolidayProvider;
import unnamed.MonthGridBuilder;
import unnamed.ReceiverRegistry;
import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetsTest {

    /** Rows of today's event instances the fake system calendar answers: title, begin, end, all day. */
    static final List<Object[]> EVENTS = new ArrayList<>();

    /** The host's calendar provider (CalendarContract's authority). */
    public static class FakeCalendar extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Selection, arguments and sort are ignored, so every query gets every row under
            // whatever projection was asked. MatrixCursor.addRow throws if a row's length differs
            // from the projection's column count, so each query must ask for exactly four columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : EVENTS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private final AppWidgetCenter center = AppWidgetCenter.INSTANCE;
    private Application app;
    private ShadowAppWidgetManager launcher;
    /**
     * Taken once when the test instance is created; the expected day, month and row counts are
     * computed from it.
     */
    private final Calendar today = Calendar.getInstance();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        // Loads the center for this test's application before any slot is placed.
        center.ensureLoaded(app);
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        // the registry outlives each test's application: start with no receivers
        Field hubs = ReceiverRegistry.class.getDeclaredField("hubs");
        hubs.setAccessible(true);
        ((Map<?, ?>) hubs.get(ReceiverRegistry.INSTANCE)).clear();
        EVENTS.clear();
        // Registers FakeCalendar for CalendarContract.AUTHORITY, so the content resolver routes
        // calendar queries to it.
        Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
    }

    private void flush() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        center.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new design of that catalogue entry with these settings (key, value, ...), placed in a 4x2 slot. */
    private int place(int widgetId, Object... settings) throws Exception {
        String serialId = center.createDraft(widgetId).key;
        // The settings go only into the draft's live settings and are not saved; the bind that
        // follows renders with them.
        for (int i = 0; i < settings.length; i += 2) {
            center.getSettings(serialId).put((String) settings[i], settings[i + 1]);
        }
        int id = launcher.createWidget(SDKWidgetProvider4x2.class, R.layout.widget_config_default_view);
        center.bind(id, serialId);
        flush();
        return id;
    }

    private View view(int id) {
        return launcher.getViewFor(id);
    }

    private String text(int id, int viewId) {
        return ((TextView) view(id).findViewById(viewId)).getText().toString();
    }

    private void tap(int id, int viewId) throws Exception {
        view(id).findViewById(viewId).performClick();
        flush();
    }

    /** The grid cell of today's date. */
    private TextView todayCell(int id) {
        List<View> days = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text containing the day number, ignoring case: on the
        // 1st it also finds 10 to 19, 21 and 31.
        view(id).findViewById(R.id.wrap_calendar).findViewsWithText((ArrayList<View>) days,
                String.valueOf(today.get(Calendar.DAY_OF_MONTH)), View.FIND_VIEWS_WITH_TEXT);
        for (View day : days) {
            // Keeping only day_tv cells whose text has the day number's length leaves the exact
            // match, and the first one found wins.
            if (day.getId() == R.id.day_tv && ((TextView) day).getText().length() == String.valueOf(today.get(Calendar.DAY_OF_MONTH)).length()) {
                return (TextView) day;
            }
        }
        throw new AssertionError("no cell for today");
    }

    private int rows(int id) {
        return ((ViewGroup) view(id).findViewById(R.id.calendar_grid)).getChildCount();
    }

    private int expectedRows(boolean mondayFirst) {
        // The third argument is 1 for a Monday-first grid and 0 for a Sunday-first one.
        int cells = new MonthGridBuilder().buildMonthGrid(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, mondayFirst ? 1 : 0).size();
        // Rounds the cell count up to whole weeks: 35 cells give 41 / 7 = 5 rows, and 36 give 42 /
        // 7 = 6.
        return (cells + 6) / 7;
    }

    private Intent startedCalendarApp() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The calendar app is opened by a VIEW intent on a time URI of the calendar provider.
        assertTrue(started.getDataString().startsWith("content://com.android.calendar/time/"));
        return started;
    }

    @Test
    public void appleRendersTheMonthFromItsSettingsAndItsTapLaunchesTheChosenTarget() throws Exception {
        // boolean_1 set to true makes the week start on Monday, as the header labels and
        // expectedRows(true) show; the colour is given without alpha and checked as the opaque
        // 0xFFFF0000.
        int id = place(99, "boolean_1", true, "template_color_1", 0xFF0000, "shape_gravity", 85, "launch", "demo://calendar");
        assertEquals("一", text(id, R.id.week_tv_1));
        assertEquals("日", text(id, R.id.week_tv_7));
        assertEquals(String.format(Locale.getDefault(), "%02d", today.get(Calendar.MONTH) + 1), text(id, R.id.month_tv));
        assertEquals(0xFFFF0000, todayCell(id).getCurrentTextColor());
        assertEquals(expectedRows(true), rows(id));
        // shape_gravity reaches parent_layout's gravity unchanged.
        assertEquals(85, ((LinearLayout) view(id).findViewById(R.id.parent_layout)).getGravity());
        assertEquals(View.VISIBLE, view(id).findViewById(R.id.shape).getVisibility());

        // A tap on the card starts the URI stored under launch.
        tap(id, R.id.parent_layout);
        assertEquals("demo://calendar", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void fourByTwoShowsTodaysEventsByCountAndFollowsCalendarChanges() throws Exception {
        // With READ_CALENDAR granted, the widget lists today's events.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        Calendar nine = (Calendar) today.clone();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 0);
        // The event lasts one hour from 9:00 today (3600_000 ms), so it reads 09:00-10:00; the
        // last value, 0, marks it as not all day.
        long begin = nine.getTimeInMillis();
        EVENTS.add(new Object[]{"站会", begin, begin + 3600_000L, 0});
        // template_color_alpha_0 of 255 combines with 0x00FF00 into the opaque 0xFF00FF00 seen on
        // today's cell and on the count line.
        int id = place(97, "boolean_0", true, "template_color_0", 0x00FF00, "template_color_alpha_0", 255);
        assertEquals("站会", text(id, R.id.item_title1));
        assertEquals("09:00-10:00", text(id, R.id.item_time1));
        // Without boolean_1 the grid starts on Sunday.
        assertEquals(expectedRows(false), rows(id));
        assertEquals(0xFF00FF00, todayCell(id).getCurrentTextColor());
        // The lunar label shares a parent with today's day_tv and shows the festival name that
        // MonthGridBuilder gives for today.
        View todayLunar = ((ViewGroup) todayCell(id).getParent()).findViewById(R.id.lunar_tv);
        assertEquals(View.VISIBLE, todayLunar.getVisibility());
        assertEquals(new MonthGridBuilder().getFestivalName(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)), ((TextView) todayLunar).getText().toString());

        EVENTS.add(new Object[]{"午饭", begin, begin, 1});
        // notifyChange on the calendar URI makes the widget query again, and flush waits for the
        // re-render.
        app.getContentResolver().notifyChange(CalendarContract.CONTENT_URI, null);
        flush();
        // The second row is the new all-day event (flag 1), and its time shows the all-day text.
        assertEquals("全天", text(id, R.id.item_time2));

        EVENTS.add(new Object[]{"c", begin, begin, 1});
        EVENTS.add(new Object[]{"d", begin, begin, 1});
        app.getContentResolver().notifyChange(CalendarContract.CONTENT_URI, null);
        flush();
        // With four events, two rows list events and the third counts the remaining 4 - 2 = 2, in
        // the event colour.
        TextView more = view(id).findViewById(R.id.item_title3);
        assertEquals("还有2个日程", more.getText().toString());
        assertEquals(0xFF00FF00, more.getCurrentTextColor());

        EVENTS.clear();
        app.getContentResolver().notifyChange(CalendarContract.CONTENT_URI, null);
        flush();
        // With no rows at all, the first row shows the today_not_event string.
        assertEquals(app.getString(R.string.today_not_event), text(id, R.id.item_title1));

        // With the permission granted, a tap on wrap_calendar opens the calendar app.
        tap(id, R.id.wrap_calendar);
        startedCalendarApp();
    }

    @Test
    public void fourByTwoWithoutPermissionShowsNotAuthorizedAndItsTapOpensTheCalendarTab() throws Exception {
        // No permission is granted here, so the event rows show the not-authorized message.
        int id = place(97);
        assertEquals(app.getString(R.string.calendar_permissions_are_not_authorized), text(id, R.id.item_title1));
        // Tapping the event area then opens the design page on its calendar tab and toasts the
        // same message.
        tap(id, R.id.calendar_event_layout);
        Intent design = shadowOf(app).getNextStartedActivity();
        assertEquals("dialogwidget://design?_system_widget_id=" + id, design.getDataString());
        assertEquals(app.getString(R.string.design_calendar), design.getStringExtra("_tab"));
        assertEquals(app.getString(R.string.calendar_permissions_are_not_authorized), ShadowToast.getTextOfLatestToast());

        // with the permission but no calendar app
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, as
        // happens when no calendar app is installed; the widget then toasts
        // open_calendar_app_fail.
        shadowOf(app).checkActivities(true);
        tap(id, R.id.calendar_event_layout);
        assertEquals(app.getString(R.string.open_calendar_app_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pureShowsTheTodayPanelWithTheLunarDateAndOpensTheCalendarApp() throws Exception {
        // Only the colour, with full alpha, is set; it tints both the year-month clock and today's
        // cell.
        int id = place(98, "template_color_0", 0x0000FF, "template_color_alpha_0", 255);
        Lunar lunar = new Lunar(new Date());
        // The expected text is built from Lunar's ganzhi year, Chinese month and Chinese day,
        // joined by the characters shown.
        assertEquals(lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                text(id, R.id.lunar_describe_tv));
        assertEquals(0xFF0000FF, ((TextView) view(id).findViewById(R.id.year_month_tc)).getCurrentTextColor());
        assertEquals(0xFF0000FF, todayCell(id).getCurrentTextColor());
        assertEquals(expectedRows(false), rows(id));

        tap(id, R.id.calendar_today_layout);
        startedCalendarApp();
    }

    @Test
    public void holidayShowsTheComingHolidaysOrTheLunarPanel() throws Exception {
        // Entry 61 with a launch URI, which a tap on calendar_layout opens.
        int id = place(61, "launch", "demo://holiday");
        assertEquals(expectedRows(false), rows(id));
        assertEquals(View.VISIBLE, view(id).findViewById(R.id.holiday_info_layout).getVisibility());
        // The month here is not zero-padded, unlike month_tv in the apple design.
        assertEquals(String.valueOf(today.get(Calendar.MONTH) + 1), text(id, R.id.month_tv));
        ViewGroup rows = view(id).findViewById(R.id.holiday_info_context_layout);
        TextView first = rows.getChildAt(0).findViewById(R.id.holiday_tv);
        TextView detail = rows.getChildAt(0).findViewById(R.id.holiday_detail_tv);
        List<Holiday> coming = new HolidayProvider().getHolidays();
        // The first holiday row depends on the real date: an empty list from HolidayProvider shows
        // the fixed fallback texts, and otherwise the row shows the first holiday's name, its date
        // text and its length in days.
        if (coming.isEmpty()) {
            assertEquals("今年已无假期", first.getText().toString());
            assertEquals("期待新的一年", detail.getText().toString());
        } else {
            assertEquals(coming.get(0).detail.name, first.getText().toString());
            assertEquals(coming.get(0).detail.dateText + " " + coming.get(0).days + "天", detail.getText().toString());
        }

        tap(id, R.id.calendar_layout);
        assertEquals("demo://holiday", shadowOf(app).getNextStartedActivity().getDataString());

        String serialId = center.getBySystemWidgetId(id).serialId;
        // boolean_2 switches the panel from holidays to the lunar date, and refresh re-renders the
        // design with this serial id.
        center.getSettings(serialId).put("boolean_2", true);
        center.refresh(serialId);
        flush();
        assertEquals(View.VISIBLE, view(id).findViewById(R.id.lunar_info_layout).getVisibility());
        assertEquals(View.GONE, view(id).findViewById(R.id.holiday_info_layout).getVisibility());
        Lunar lunar = new Lunar(new Date());
        // Two lines: the lunar month and day, then the ganzhi year followed by getYearShengXiao.
        assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "\n" + lunar.getYearInGanZhi() + "年 "
                + lunar.getYearShengXiao(), text(id, R.id.date_detail_tv));
    }

    @Test
    public void calendarsWithADateListenerRenderAgainWhenTheDateChanges() throws Exception {
        // All three designs start Sunday-first. boolean_1 is changed only in the live settings,
        // with no refresh, so the header can change only through a re-render.
        int[] ids = {place(97), place(98), place(61)};
        for (int id : ids) {
            assertEquals("日", text(id, R.id.week_tv_1));
            center.getSettings(center.getBySystemWidgetId(id).serialId).put("boolean_1", true);
        }
        // ACTION_DATE_CHANGED reaches the date listeners of all three designs, and each one
        // re-renders with Monday first.
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        flush();
        for (int id : ids) {
            assertEquals("一", text(id, R.id.week_tv_1));
        }
    }
}
