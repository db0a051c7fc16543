/*
 * Built once per render: the constructor copies settings, reads the dark-mode state and picks the
 * colours. The args stay fixed even if dark mode changes during the render.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;

import com.example.raccoon.dialogwidget.R;

/**
 * Everything one render of a widget needs. settings is always a fresh copy: what render hooks write into it
 * does not persist. The colour scheme (hasColor, textColor, tintColor, colorIndex, themeMode()) follows the
 * widgets' dark mode.
 */
public class WidgetRenderArgs extends WidgetInfo {
    public Context context;
    /** px of the slot or of the preview box. */
    public Point size;
    public boolean isNight;
    /** A colour scheme is supplied that replaces or seeds the widget's own colours. */
    public boolean hasColor;
    public int textColor;
    public int tintColor;
    /** The scheme's accent colour (a colour, not an index). */
    public int colorIndex;
    /** 0 home screen or list, 1 design-page preview, 2 catalogue or export thumbnail. */
    public int type;

    public WidgetRenderArgs(Context context, RandomRange settings, Point size, int type) {
        // The copy is made by turning settings into text and parsing it back into a separate
        // RandomRange.
        super(new RandomRange(settings.toString()));
        this.context = context;
        this.size = size;
        this.type = type;
        this.isNight = DarkModeConfig.isDarkMode();
        // A scheme is supplied only at night; by day the widget's own colours stand.
        this.hasColor = isNight;
        this.textColor = isNight ? DarkModeConfig.fontColor : 0xFF263238;
        // OR-ing with 0xFF000000 forces full opacity. For example, bgColor 0x80202020 gives tint
        // 0xFF202020, while themeMode() still reports the 0x80 (128) alpha.
        this.tintColor = isNight ? DarkModeConfig.bgColor | 0xFF000000 : Color.WHITE;
        // getColor with a null theme reads the colour resource as declared.
        this.colorIndex = context.getResources().getColor(R.color.colorAccent, null);
    }

    /** The scheme's alpha, 0..255. */
    public int themeMode() {
        return isNight ? Color.alpha(DarkModeConfig.bgColor) : 255;
    }
}
