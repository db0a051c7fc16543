/*
 * Adds no behaviour; every constructor argument goes unchanged to DayCellFactory.
 */
package unnamed;

/** Same cells as DayCellFactory (CalendarPure4x2Widget's name for it). */
public class CalendarCellFactory extends DayCellFactory {

    public CalendarCellFactory(BaseClockWidget widget, int textColor, int dayTextSize, int lunarTextSize, boolean showLunar, int accentColor) {
        super(widget, textColor, dayTextSize, lunarTextSize, showLunar, accentColor);
    }
}
