/*
 * Binds QuickStartHost to the quick_start_ids setting with an empty default. It also lets
 * renderers read the same raw string without an instance.
 */
package unnamed;

/** The items of the quick-start list (quick_start_ids: comma-separated ids; empty = the default items). */
public class QuickStartPrefs extends QuickStartHost {

    public QuickStartPrefs() {
        super("quick_start_ids", "");
    }

    public static String getItemIds(RandomRange settings) {
        return settings.get("quick_start_ids", String.class, "");
    }
}
