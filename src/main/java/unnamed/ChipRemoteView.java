/*
 * Adds no members of its own; the constructor passes the widget and render arguments straight to
 * ChipRemoteViews, so it builds the identical chip.
 */
package unnamed;

/** Same as ChipRemoteViews. */
public class ChipRemoteView extends ChipRemoteViews {

    public ChipRemoteView(BaseClockWidget widget, WidgetRenderArgs args) {
        super(widget, args);
    }
}
