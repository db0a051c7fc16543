/*
 * Tests the calendar rules: MonthGridBuilder's month grids and day labels, HolidayProvider's
 * countdown to the holidays left in a year, and how CalendarGridAdapter pads a short item list.
 * Each grid is a list of Solar days in which null marks an empty cell. blanks counts those null
 * cells before the first day.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nlf.calendar.Solar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    private final MonthGridBuilder builder = new MonthGridBuilder();

    /**
     * Counts the nulls before the first real day. It assumes the grid holds at least one day, or
     * get runs past the end of the list.
     */
    private static int blanks(List<Solar> days) {
        int n = 0;
        while (days.get(n) == null) {
            n++;
        }
        return n;
    }

    @Test
    public void firstDayOfWeekDecidesTheLeadingBlanks() {
        // 2025-01-01 is a Wednesday, 2025-06-01 a Sunday
        assertEquals(3, blanks(builder.buildMonthGrid(2025, 1, 0)));
        // Jan 1 2025 is a Wednesday. With 0 there are 3 blanks (Sun, Mon, Tue), so 0 starts the
        // week on Sunday. With 1 there are 2 blanks (Mon, Tue), so 1 starts it on Monday.
        assertEquals(2, blanks(builder.buildMonthGrid(2025, 1, 1)));
        assertEquals(0, blanks(builder.buildMonthGrid(2025, 6, 0)));
        // June 1 2025 is a Sunday, the last day of a Monday-first week, so it is preceded by six
        // blanks.
        assertEquals(6, blanks(builder.buildMonthGrid(2025, 6, 1)));
    }

    @Test
    public void monthGridRollsOverMonthsAndYears() {
        List<Solar> december = builder.buildMonthGrid(2024, 12, 0);
        // Dec 1 2024 is a Sunday, so with a Sunday start there are 0 blanks. Its 31 days are
        // padded to 35 cells, 5 full rows of 7, and Dec 31 sits at index 30.
        assertEquals(35, december.size()); // blanks fill the last row
        assertEquals("2024-12-31", december.get(30).toYmd());
        List<Solar> february = builder.buildMonthGrid(2024, 2, 1);
        // Feb 1 2024 is a Thursday, so a Monday start gives 3 blanks. Feb 29 lands at index 3 + 28
        // = 31.
        assertEquals("2024-02-29", february.get(31).toYmd());
        // With a Monday start, Jan 2025 has 2 blanks, so index 2 is Jan 1 and the year rolls over
        // correctly.
        assertEquals("2025-01-01", builder.buildMonthGrid(2025, 1, 1).get(2).toYmd());
    }

    @Test
    public void labelIsFestivalThenSolarTermThenLunarDay() {
        // Days with neither festival nor solar term are labelled with their lunar day name.
        assertEquals("初一", builder.getFestivalName(2024, 2, 10));
        assertEquals("初二", builder.getFestivalName(2024, 2, 11));
        // Festival names are shown first: a fixed-date one here and, on the next line, Mother's
        // Day, which falls on the second Sunday of May (May 12 in 2024).
        assertEquals("情人节", builder.getFestivalName(2024, 2, 14));
        assertEquals("母亲节", builder.getFestivalName(2024, 5, 12));
        // With no festival, a solar term's name comes before the lunar day.
        assertEquals("冬至", builder.getFestivalName(2024, 12, 21));
        assertEquals("惊蛰", builder.getFestivalName(2024, 3, 5));
    }

    /**
     * Calendar months are zero-based, hence m - 1. The time of day stays at the current time.
     */
    private static Calendar day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, d);
        return c;
    }

    @Test
    public void holidaysCountDownToTheComingOnesOfThisYearOnly() {
        // From Sep 20 2026, two holidays remain that year. Mid-Autumn is on Sep 25, so 25 − 20 = 5
        // days, and the next one is 11 days away.
        List<Holiday> coming = new HolidayProvider().getHolidays(day(2026, 9, 20));
        assertEquals(2, coming.size());
        assertEquals("中秋节", coming.get(0).detail.name);
        assertEquals("9月25日", coming.get(0).detail.dateText);
        assertEquals(5, coming.get(0).days);
        assertEquals(11, coming.get(1).days);
        // On a holiday's own date the countdown is 0, and that holiday still counts as upcoming.
        assertEquals(0, new HolidayProvider().getHolidays(day(2026, 10, 1)).get(0).days);
        // By Dec 15 no holiday is left in that year, and none from the next year are carried over.
        assertTrue(new HolidayProvider().getHolidays(day(2026, 12, 15)).isEmpty());
    }

    @Test
    public void gridAdapterPadsAShortListWithBlankCells() {
        BaseClockWidget widget = new com.jalnezo.widget.calendar.CalendarPure4x2Widget(
                org.robolectric.RuntimeEnvironment.getApplication(), -1);
        List<Object> seen = new java.util.ArrayList<>();
        // The binder records every item it is handed. The arguments 7 and 2 are expected to give 7
        // × 2 = 14 cells.
        CalendarGridAdapter<String> grid = new CalendarGridAdapter<>(widget, (item, position) -> {
            seen.add(item);
            return new RemoteWidgetView(widget.context.getPackageName(), com.example.raccoon.dialogwidget.R.layout.appwidget_calendar_day_cell, -1);
        }, 7, 2);
        grid.setItems(java.util.Arrays.asList("1", "2", "3"));
        // Three items still give 14 bind calls: positions 0–2 get the items, and every later
        // position gets null.
        assertEquals(14, seen.size());
        assertEquals("3", seen.get(2));
        assertNull(seen.get(3));
    }
}
