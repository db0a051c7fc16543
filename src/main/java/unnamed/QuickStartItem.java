/*
 * Plain data holder for one catalogue entry, filled by QuickStartItemParser with id, localized
 * title, icon resource and Intent action.
 */
package unnamed;

/** One quick-start entry: a system screen opened by its Intent action (rows carry it as Gson JSON). */
public class QuickStartItem {
    public String id;
    public String title;
    public int iconRes;
    public String action;

    public QuickStartItem(String id, String title, int iconRes, String action) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.action = action;
    }
}
