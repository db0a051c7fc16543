/*
 * Lays out a month for a seven-column calendar grid and picks the label shown under a date, using
 * the lunar calendar library's Solar, Lunar and SolarUtil. buildMonthGrid and getFestivalName
 * share no state and can be called in any order.
 */
package unnamed;

import android.text.TextUtils;

import com.nlf.calendar.util.SolarUtil;
import com.nlf.calendar.ExactDate;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class MonthGridBuilder {

    /**
     * Returns the month's days from the 1st, preceded by nulls for blank cells before the first
     * weekday and followed by nulls up to a whole last row. With startDayOfWeek 1, a month starting
     * Monday gets no leading blanks. With 0, a month starting Sunday gets none.
     */
    public List<Solar> buildMonthGrid(int year, int month, int startDayOfWeek) {
        // The capacity of 31 covers only the days; leading and trailing blanks grow the list
        // beyond it.
        List<Solar> days = new ArrayList<>(31);
        int monthDayNum = 0;

        Solar firstDay = new Solar(year, month, 1, 0, 0, 0);
        days.add(firstDay);

        monthDayNum = SolarUtil.getDaysOfMonth(year, month);

        for (int i = 1; i < monthDayNum; i++) {

            // Each pass builds a fresh Calendar for the 1st and advances it i days, so entry i is
            // day i + 1 of the month.
            Calendar tempCalendar = ExactDate.fromYmdHms(
                    firstDay.getYear(),
                    firstDay.getMonth(),
                    firstDay.getDay(),
                    firstDay.getHour(),
                    firstDay.getMinute(),
                    firstDay.getSecond());

            if (i != 0) {
                tempCalendar.add(Calendar.DATE, i);
            }
            days.add(new Solar(tempCalendar));

        }
        /**计算  第一个日期的  星期值（0 - 6），周三是 3 周六是 6 */
        int startWeekIndex = days.get(0).getWeek();
        // Sunday reads as 0 here and is moved to 7 so it falls after Saturday; with a Monday start
        // (1), a month beginning Sunday gets 7 - 1 = 6 blanks.
        if (startWeekIndex == 0) {
            startWeekIndex = 7;
        }
        int numberOfDaysToInsert = startWeekIndex - startDayOfWeek;  //需要填多少个空格
        // With a Sunday start (0), a month beginning Sunday gives 7 - 0 = 7, a whole empty row, so
        // it is reset to 0; one beginning Wednesday gets 3 blanks.
        if (numberOfDaysToInsert == 7) numberOfDaysToInsert = 0;
        for (int i = 0; i < numberOfDaysToInsert; i++) {
            // Each null is inserted at the front, pushing the 1st right by one cell.
            days.add(0, null);
        }
        // This counts the rows needed, rounded up: 33 cells give 5, filled to 35.
        int rowCount = days.size() / 7;
        if (days.size() % 7 != 0) rowCount++;

        // Example: a 31-day month starting Saturday with a Monday start has 5 blanks and 36 cells,
        // so rowCount is 6 and 6 trailing nulls make 42.
        for (int i = days.size(); i < rowCount * 7; i++) {
            days.add(null);
        }
        return days;
    }

    /**
     * Returns the first match in this order: a fixed-date festival, an nth-weekday festival, a
     * last-weekday festival; with none, the solar term falling on the date; failing that, the
     * lunar day in Chinese.
     */
    public String getFestivalName(int year, int month, int day) {
        Calendar calendar = ExactDate.fromYmdHms(year, month, day, 0, 0, 0);
        ArrayList<String> arrayList = new ArrayList<>();

        String solar;
        solar = SolarUtil.FESTIVAL.get(month + "-" + day);
        if (solar != null) {
            arrayList.add(solar);
        }
        // Which week of the month the date falls in: day 7 gives 1, day 8 gives 2, day 15 gives 3.
        int weekOfMonth = (int) Math.ceil(day / 7.0);
        // DAY_OF_WEEK is 1 for Sunday, so week runs from 0 for Sunday to 6 for Saturday.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Lookup key is month, week of month and weekday joined by dashes, for example "5-2-0" for
        // the second Sunday of May.
        String solar3 = SolarUtil.WEEK_FESTIVAL.get(month + "-" + weekOfMonth + "-" + week);
        if (solar3 != null) {
            arrayList.add(solar3);
        }

        // True only when no later date in the month has the same weekday; in a 31-day month day 25
        // gives 32 > 31, so the last-weekday key with 0 is tried.
        if (day + 7 > SolarUtil.getDaysOfMonth(year, month)) {

            String solar4 = SolarUtil.WEEK_FESTIVAL.get(month + "-0-" + week);
            if (solar4 != null) {
                arrayList.add(solar4);
            }
        }
        // Solar terms and the lunar day are consulted only when no festival matched.
        if (arrayList.isEmpty()) {
            Lunar lunar = new Lunar(calendar.getTime());
            String name = "";
            for (Map.Entry<String, Solar> stringMapEntry : lunar.getJieQiTable().entrySet()) {
                Solar jieQi = stringMapEntry.getValue();
                // Matches a term by comparing year, month and day with the date's solar values.
                if (jieQi.getYear() == lunar.getSolar().getYear() && jieQi.getMonth() == lunar.getSolar().getMonth() && jieQi.getDay() == lunar.getSolar().getDay()) {
                    name = stringMapEntry.getKey();
                    // Only the seven keys below are given Chinese names; any other matching key is
                    // returned unchanged.
                    if ("DONG_ZHI".equals(name)) {
                        name = "冬至";
                    } else if ("DA_HAN".equals(name)) {
                        name = "大寒";
                    } else if ("XIAO_HAN".equals(name)) {
                        name = "小寒";
                    } else if ("LI_CHUN".equals(name)) {
                        name = "立春";
                    } else if ("DA_XUE".equals(name)) {
                        name = "大雪";
                    } else if ("YU_SHUI".equals(name)) {
                        name = "雨水";
                    } else if ("JING_ZHE".equals(name)) {
                        name = "惊蛰";
                    }
                    break;
                }
            }
            // An empty name means no term falls on this date, so the lunar day text is used.
            return TextUtils.isEmpty(name) ? lunar.getDayInChinese() : name;
        }
        // Only the first match is returned, even when several festivals share the date.
        return arrayList.get(0);
    }
}
