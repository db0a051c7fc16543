/*
 * Value object filled by HolidayProvider: a name, the date text and the days left.
 */
package unnamed;

/** A coming public holiday and the days left until its first day. */
public class Holiday {

    public static class Detail {
        public String name;
        /** First day, "M月d日". */
        public String dateText;
    }

    public final Detail detail = new Detail();
    public int days;
}
