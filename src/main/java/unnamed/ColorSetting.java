/*
 * Binds the colour row to template_color_1 and, when an alpha title is given, to
 * template_color_alpha_1. The static helpers read and write the same pair of keys directly.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Colour #1 of the template (template_color_1, template_color_alpha_1). */
public class ColorSetting extends ColorFeature {

    public ColorSetting(String title, boolean showAlpha, String alphaTitle, int defAlpha) {
        // The alpha key is kept only when alphaTitle is non-null; titleRes is 0 because a title
        // string is always passed.
        super("template_color_1", alphaTitle != null ? "template_color_alpha_1" : null, 0, title, alphaTitle, 0xFFFFFF, defAlpha);
    }

    public static int loadColor(RandomRange settings, int defRgb, int defAlpha) {
        int rgb = settings.get("template_color_1", int.class, defRgb) & 0xFFFFFF;
        int alpha = settings.get("template_color_alpha_1", int.class, defAlpha);
        // Packs the alpha over the RGB: a stored 0x123456 with alpha 200 gives 0xC8123456.
        return (alpha << 24) | rgb;
    }

    public static void saveColor(RandomRange settings, int rgb, int alpha) {
        settings.put("template_color_1", rgb & 0xFFFFFF);
        settings.put("template_color_alpha_1", alpha);
    }
}
