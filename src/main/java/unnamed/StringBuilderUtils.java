package unnamed;

/** Small helpers of the widgets. */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
