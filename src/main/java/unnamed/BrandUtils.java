/*
 * Lower-cases the manufacturer once, at class load, with the root locale, so the checks do not
 * depend on the user's language. String.valueOf turns a null into "null", so the field is never
 * null. isHuawei matches either of two substrings.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

/** The phone's maker, as the system panel picks its brand background. */
public final class BrandUtils {

    /** Build.MANUFACTURER in lower case ("xiaomi", "oppo", "samsung"...). */
    public static final String MANUFACTURER = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);

    private BrandUtils() {
    }

    public static boolean isHuawei() {
        return MANUFACTURER.contains("huawei") || MANUFACTURER.contains("honor");
    }
}
