/*
 * Converts between one ARGB int and ColorSetting's separate RGB and alpha values, both when saving
 * and when loading.
 */
package unnamed;

/** The theme colour of a design, kept under ColorSetting's keys (template_color_1, template_color_alpha_1). */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    /** argb with an alpha byte of 0 is RGB only and counts as opaque. */
    public static void applyTheme(RandomRange settings, int argb) {
        // The unsigned shift gives 0 to 255. For example, 0x80FF0000 stores RGB 0xFF0000 with
        // alpha 128, while 0x00336699 stores alpha 255, so a fully transparent colour cannot be
        // saved through this method.
        int alpha = argb >>> 24;
        ColorSetting.saveColor(settings, argb & 0xFFFFFF, alpha == 0 ? 255 : alpha);
    }

    /** defArgb with an alpha byte of 0 is RGB only and counts as opaque. */
    public static int getThemeColor(RandomRange settings, int defArgb) {
        int defAlpha = defArgb >>> 24;
        return ColorSetting.loadColor(settings, defArgb & 0xFFFFFF, defAlpha == 0 ? 255 : defAlpha);
    }
}
