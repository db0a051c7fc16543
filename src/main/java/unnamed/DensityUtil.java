package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Screen-density helpers.
 */
public class DensityUtil {

    public static final String TAG = "DensityUtil";

    /** dp to px at the context's display density. */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** URL-encodes text as UTF-8 (null as ""). */
    public static String encode(String text) {
        try {
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
