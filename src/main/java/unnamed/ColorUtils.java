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

    /** An opaque white rounded rectangle (radius as given, in px of the bitmap), tinted by the caller. */
    public static android.graphics.Bitmap createRoundBackground(int radius) {
        int side = Math.max(200, radius * 4);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(side, side, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        new android.graphics.Canvas(bitmap).drawRoundRect(new android.graphics.RectF(0, 0, side, side), radius, radius, paint);
        return bitmap;
    }
}
