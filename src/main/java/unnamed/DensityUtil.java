package unnamed;

/**
 * Screen-density helpers.
 */
public class DensityUtil {

    public static final String TAG = "DensityUtil";
}
