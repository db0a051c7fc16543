/*
 * A plain holder with public fields and no behaviour.
 */
package unnamed;

/** The design waiting for the launcher to place it (WidgetDesignActivity.pinWidget). */
public class PendingWidgetInfo {
    public int widgetId;
    public String serialId;
    public RandomRange extra;
}
