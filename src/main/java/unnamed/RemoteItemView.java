/*
 * Copies routing data from the widget into the base RemoteWidgetView fields, so click and adapter
 * intents built later carry the widget's system id, design id and context.
 */
package unnamed;

/**
 * A widget's RemoteViews: top-level views of the widget, or (with a position) one row of its collection.
 * Carries the widget's system id, context and design id so taps are routed back to it.
 */
public class RemoteItemView extends RemoteWidgetView {

    public RemoteItemView(BaseClockWidget widget, int layoutId) {
        // Position -1 marks top-level views, so their taps are routed by broadcast rather than by
        // fill-in intents.
        this(widget, layoutId, -1);
    }

    public RemoteItemView(BaseClockWidget widget, int layoutId, int position) {
        super(widget.context.getPackageName(), layoutId, position);
        this.appWidgetId = widget.systemWidgetId;
        this.context = widget.context;
        this.serialId = widget.serialId;
    }
}
