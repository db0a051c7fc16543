/*
 * Reads the holiday asset line by line and keeps the entries from today to the end of the current
 * year. Each kept entry becomes a Holiday with its name, its month-day text and the whole days
 * left. The list keeps the file's order, because nothing is sorted.
 */
package unnamed;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The public holidays still to come this year, from the asset calendar_holidays.txt: one holiday a line,
 * "yyyy-MM-dd name" (its first day), in date order.
 */
public class HolidayProvider {

    public static final String FILE = "calendar_holidays.txt";

    public List<Holiday> getHolidays() {
        return getHolidays(Calendar.getInstance());
    }

    /** The holidays of today's year from today on (today's counts 0 days). */
    public List<Holiday> getHolidays(Calendar now) {
        // Calendar.MONTH counts from 0, so 1 is added to get the 1-based month LocalDate expects.
        LocalDate today = LocalDate.of(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        List<Holiday> holidays = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                UsageStatsUtils.getAppContext().getAssets().open(FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A limit of 2 splits only at the first whitespace run, so a name may contain
                // spaces. Blank lines and lines with only a date give fewer than two parts and are
                // skipped.
                String[] parts = line.trim().split("\\s+", 2);
                if (parts.length < 2) {
                    continue;
                }
                LocalDate date = LocalDate.parse(parts[0]);
                // Entries from other years, and dates already past, are dropped. A date equal to
                // today is kept.
                if (date.getYear() != today.getYear() || date.isBefore(today)) {
                    continue;
                }
                Holiday holiday = new Holiday();
                holiday.detail.name = parts[1];
                // Month and day are written without zero padding, followed by 月 and 日.
                holiday.detail.dateText = date.getMonthValue() + "月" + date.getDayOfMonth() + "日";
                // Counts whole days. A holiday three days ahead gives 3, and one falling today
                // gives 0.
                holiday.days = (int) ChronoUnit.DAYS.between(today, date);
                holidays.add(holiday);
            }
        } catch (IOException e) {
            // A read failure is logged, and the holidays collected up to that point are still
            // returned.
            AppLog.error("holidays: " + e);
        }
        return holidays;
    }
}
