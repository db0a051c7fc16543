package unnamed;

import android.content.Context;

/**
 * Screen-density helpers.
 */
public class DensityUtil {

    public static final String TAG = "DensityUtil";

    /** dp to px at the context's display density. */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
