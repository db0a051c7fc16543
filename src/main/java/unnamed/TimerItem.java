/*
 * A CreateTimeItem bound to create_time. Its static getters read the start time with the caller's
 * default and the length in days with a default of 365.
 */
package unnamed;

/** The count's start date (create_time) and its length in days (timer_days). */
public class TimerItem extends CreateTimeItem {

    public TimerItem() {
        super(false, "create_time");
    }

    public static long getStartTime(RandomRange settings, long def) {
        return settings.get("create_time", long.class, def);
    }

    public static long getTotalDays(RandomRange settings) {
        return settings.get("timer_days", long.class, 365L);
    }
}
