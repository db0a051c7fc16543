/*
 * Wraps a Tab, kept in the final field tab from construction on.
 */
package unnamed;

public class TabBundle {

    public final Tab tab;

    public TabBundle(Tab tab, TabSource tabSource) {
        this.tab = tab;
    }

    public static class Tab {

    }
}
