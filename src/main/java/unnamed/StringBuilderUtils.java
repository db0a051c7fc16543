/*
 * Two unrelated static helpers: a wall-clock timestamp and a chained append.
 */
package unnamed;

/** Small helpers of the widgets. */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** Appends text, then the closing quote, then what follows it (one StringBuilder chain). */
    public static StringBuilder appendQuoted(StringBuilder sb, String text, char quote, String next) {
        // Example: with sb holding a=, text x, quote '"' and next "," the builder becomes a=x",
        // and the same builder is returned.
        return sb.append(text).append(quote).append(next);
    }
}
