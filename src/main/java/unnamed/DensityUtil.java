package unnamed;

import android.content.Context;

/**
 * Screen-density helpers.
 */
public class DensityUtil {

    public static final String TAG = "DensityUtil";

    /** A colour that stands out against that grey level (0 black .. 255 white): black on light, white on dark. */
    public static int contrastColor(int grey) {
        return grey >= 128 ? 0xFF000000 : 0xFFFFFFFF;
    }

    /** dp to px at the context's display density. */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
