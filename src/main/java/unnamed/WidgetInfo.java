/*
 * Wraps a design's settings. backgroundPath is read once in the constructor, so later edits to
 * settings don't change it. getOpacity reads the alpha on every call, passing 255 as the fallback.
 */
package unnamed;

/**
 * What a list factory needs to build rows; WidgetRenderArgs extends it.
 */
public class WidgetInfo {
    public RandomRange settings;
    /** The design's background picture (settings "bg_picture"), or null. */
    public String backgroundPath;

    public WidgetInfo(RandomRange settings) {
        this.settings = settings;
        this.backgroundPath = settings.get("bg_picture", String.class, null);
    }

    public int getOpacity() {
        return BackgroundImageItem.getAlpha(settings, 255);
    }
}
