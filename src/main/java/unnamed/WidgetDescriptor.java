/*
 * A plain mutable holder whose fields start as null and 0.
 */
package unnamed;

/** A design's catalogue entry: name is the draft's key (WidgetRemover.remove(name)), widgetId the catalogue id. */
public class WidgetDescriptor {
    public String name;
    public int widgetId;
}
