package unnamed;

/** Whether the bubble text is bold (font_bold). */
public final class ContentFlagHelper {

    private ContentFlagHelper() {
    }

    public static boolean isEnabled(RandomRange settings, boolean def) {
        return FontWeightItem.isBold(settings, def);
    }
}
