/*
 * Detects the system by reading a system property through reflection, since
 * android.os.SystemProperties isn't public API.
 */
package unnamed;

import android.text.TextUtils;

/** Tells MIUI (Xiaomi's launcher and system) apart. */
public final class MiuiUtils {

    private MiuiUtils() {
    }

    public static boolean isMiui() {
        try {
            Object name = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            // A missing or empty property, or any reflection or runtime failure, yields false.
            return !TextUtils.isEmpty((String) name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
