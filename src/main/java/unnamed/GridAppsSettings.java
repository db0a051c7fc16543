/*
 * Declares the quick-start shortcut setting and reads its comma-separated id list back.
 */
package unnamed;

/** The shortcuts of the quick-start grid (grid_apps: comma-separated ids), picked in QuickStartActivity. */
public class GridAppsSettings extends QuickStartHost {

    public GridAppsSettings() {
        super("grid_apps", QuickStartItemParser.DEFAULT_IDS);
    }

    /**
     * Uses the same DEFAULT_IDS fallback as the constructor, so an unset design reads the default
     * shortcuts.
     */
    public static String readAppList(RandomRange settings) {
        return settings.get("grid_apps", String.class, QuickStartItemParser.DEFAULT_IDS);
    }
}
