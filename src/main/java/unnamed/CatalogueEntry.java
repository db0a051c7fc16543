/*
 * Plain mutable holder. getSpanWidth reads info, so it throws NullPointerException until info is
 * set.
 */
package unnamed;

/** A catalogue entry as the catalogue screens show it. */
public class CatalogueEntry {
    public WidgetType widgetType;
    public Class<?> widgetClass;
    public WidgetInfo3 info;
    /** widgetName() of the entry. */
    public String title;

    /** Width of the entry's preview, in cells. */
    public int getSpanWidth() {
        return info.previewWidth();
    }
}
