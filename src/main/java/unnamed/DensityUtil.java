/*
 * Static helpers for colour contrast, dp-to-px conversion, UTF-8 URL encoding and readable byte
 * sizes; they share no state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Screen-density helpers.
 */
public class DensityUtil {

    public static final String TAG = "DensityUtil";

    /** A colour that stands out against that grey level (0 black .. 255 white): black on light, white on dark. */
    public static int contrastColor(int grey) {
        // The split falls at 128: grey 128 gives black, 127 gives white.
        return grey >= 128 ? Color.BLACK : Color.WHITE;
    }

    /** dp to px at the context's display density. */
    public static float dp2px(Context context, float dp) {
        // For example, 16 dp at density 2.625 gives 42 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** URL-encodes text as UTF-8 (null as ""). */
    public static String encode(String text) {
        try {
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this branch should not run; wrapping it keeps
            // the method free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** A byte count for people: 1024-based, one decimal from KB up ("512B", "1.5KB", "25.3GB"). */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // The index stops at TB, so bigger counts show as thousands of TB. For example, 1572864
        // bytes is 1536 KB and is divided once more to 1.5 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.ROOT keeps a dot as the decimal mark in every locale.
        return String.format(Locale.ROOT, "%.1f%s", value, units[unit]);
    }
}
