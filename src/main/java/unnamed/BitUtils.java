/*
 * Reads one bit by shifting it down and masking with 1.
 */
package unnamed;

public class BitUtils {

    /** Whether bit (0 = lowest) of value is 1. */
    public static boolean isBitSet(int value, int bit) {
        return ((value >> bit) & 1) == 1;
    }
}
