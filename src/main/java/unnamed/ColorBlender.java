/*
 * Static arithmetic on packed ARGB ints; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

/** Colour arithmetic of the widgets. */
public final class ColorBlender {

    private ColorBlender() {
    }

    /** The colour with its alpha byte replaced by alpha (0..255). */
    public static int withAlpha(int color, int alpha) {
        // Masks off the old alpha and ORs the new one into the top byte: 0xFF123456 with alpha 128
        // gives 0x80123456.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
