/*
 * Reads and writes the template's first colour slot as separate RGB and alpha settings and joins
 * them into one ARGB int.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Colour #0 of the template (template_color_0, template_color_alpha_0): the accent colour. */
public class AccentColorItem extends ColorFeature {

    public AccentColorItem(String title) {
        this(title, false, null, 255);
    }

    public AccentColorItem(String title, boolean showAlpha, String alphaTitle) {
        this(title, showAlpha, alphaTitle, 255);
    }

    public AccentColorItem(String title, boolean showAlpha, String alphaTitle, int defAlpha) {
        // The alpha key is passed only when alphaTitle is given, so without one the row stores RGB
        // alone; the default colour is white.
        super("template_color_0", alphaTitle != null ? "template_color_alpha_0" : null, 0, title, alphaTitle, 0xFFFFFF, defAlpha);
    }

    public static int getAccentColor(RandomRange settings, int defRgb, int defAlpha) {
        // The mask drops any alpha bits stored with the RGB value. Example: rgb 0x123456 and alpha
        // 128 give 0x80123456.
        int rgb = settings.get("template_color_0", int.class, defRgb) & 0xFFFFFF;
        int alpha = settings.get("template_color_alpha_0", int.class, defAlpha);
        return (alpha << 24) | rgb;
    }

    /** defArgb with an alpha byte of 0 is RGB only and counts as opaque. */
    public static int getAccentColor(RandomRange settings, int defArgb) {
        // The unsigned shift yields the top byte as 0 to 255. For example, 0x80FF0000 gives 128,
        // while 0x00FF0000 gives 0, which becomes 255.
        int defAlpha = defArgb >>> 24;
        return getAccentColor(settings, defArgb & 0xFFFFFF, defAlpha == 0 ? 255 : defAlpha);
    }

    public static void applyAccent(RandomRange settings, int rgb, int alpha) {
        settings.put("template_color_0", rgb & 0xFFFFFF);
        settings.put("template_color_alpha_0", alpha);
    }

    /** argb with an alpha byte of 0 is RGB only and counts as opaque. */
    public static void applyAccent(RandomRange settings, int argb) {
        // Same rule as getAccentColor: 0x40000000 stores black at alpha 64, and 0x00000000 stores
        // black at alpha 255.
        int alpha = argb >>> 24;
        applyAccent(settings, argb & 0xFFFFFF, alpha == 0 ? 255 : alpha);
    }
}
