package unnamed;

/**
 * Colours the widgets resolve from their settings.
 */
public class ColorUtils {

    /** The design's text colour: font_color (RGB) with font_alpha; in widget dark mode the dark-mode font colour. */
    public static int getTextColor(RandomRange settings, int defRgb, int defAlpha) {
        if (DarkModeConfig.isDarkMode()) {
            return DarkModeConfig.fontColor;
        }
        int rgb = settings.get("font_color", int.class, defRgb);
        int alpha = FontStyleItem.getAlphaValue(settings, defAlpha);
        return (alpha << 24) | (rgb & 0xFFFFFF);
    }

    /** The text colour of a render: the scheme's while one is supplied, else the design's, defaulting to the scheme's. */
    public static int getTextColor(WidgetRenderArgs args) {
        if (args.hasColor) {
            return args.textColor;
        }
        return getTextColor(args.settings, args.textColor & 0xFFFFFF, args.textColor >>> 24);
    }

    /** A list row's text colour: the adapters and SDKRemoteViewsService pass the render's WidgetRenderArgs as the row's WidgetInfo. */
    public static int getTextColor(WidgetInfo info) {
        return getTextColor((WidgetRenderArgs) info);
    }

    /** A white rounded-rectangle drawable with about that corner radius (dp). */
    public static int getBackgroundRes(int radiusDp) {
        if (radiusDp <= 0) {
            return com.example.raccoon.dialogwidget.R.drawable.comm_round_bg_0;
        } else if (radiusDp < 12) {
            return com.example.raccoon.dialogwidget.R.drawable.comm_round_bg_8;
        } else if (radiusDp < 20) {
            return com.example.raccoon.dialogwidget.R.drawable.comm_round_bg_15;
        }
        return com.example.raccoon.dialogwidget.R.drawable.comm_round_bg_24;
    }
}
