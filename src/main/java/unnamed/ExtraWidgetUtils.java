/*
 * Mostly empty hooks for launcher extra widgets, plus a lookup that maps a design's cell size to
 * one of the generic size providers. isSupported checks only the device maker; the other hooks do
 * nothing or report that no widget is placed, so callers may call them in any order.
 */
package unnamed;

import android.os.Build;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x1;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider4x1;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider4x2;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider4x4;

/**
 * The generic size providers, and the launcher's "extra" widgets (OPPO-family launchers' cards, switched by
 * the setting enable_oppo_wgt). This build has no extra-widget provider of its own, so there are none to
 * place, refresh or count.
 */
public class ExtraWidgetUtils {

    /** Start-up after privacy consent: no extra-widget provider to set up in this build. */
    public static void init() {
    }

    /** The launcher may show extra widgets (OPPO, realme, OnePlus). */
    public static boolean isSupported() {
        // Build.MANUFACTURER is compared against three names, ignoring case.
        String maker = Build.MANUFACTURER;
        return "oppo".equalsIgnoreCase(maker) || "realme".equalsIgnoreCase(maker) || "oneplus".equalsIgnoreCase(maker);
    }

    /** Switches the extra widgets on or off (the switch itself is stored by the settings page; no provider here). */
    public static void setEnabled(boolean enable) {
    }

    /** Whether extra widgets are placed (there are none: no extra provider in this build). */
    public static boolean hasAddedWidgets() {
        return false;
    }

    /** Redraws the extra widgets (none in this build). */
    public static void refreshWidgets() {
    }

    /** The generic provider whose size fits the design: need size (0 = preview size) in cells, default 2x2. */
    public static Class<?> findProviderClass(WidgetDescriptor descriptor) {
        // With no registered class or no WidgetInfo3 annotation, the lookup falls back to the 2x2
        // provider.
        Class<?> widgetClass = AppWidgetCenter.INSTANCE.getWidgetClass(descriptor.widgetId);
        WidgetInfo3 info = widgetClass == null ? null : widgetClass.getAnnotation(WidgetInfo3.class);
        if (info == null) {
            return SDKWidgetProvider2x2.class;
        }
        // A need size of 0 or less falls back to the preview size, on each axis separately.
        int width = info.needWidth() > 0 ? info.needWidth() : info.previewWidth();
        int height = info.needHeight() > 0 ? info.needHeight() : info.previewHeight();
        // Height 1 or less picks a one-row provider, 2 a two-row one, and anything taller 4x4;
        // width 2 or less picks the narrow one. For example, 3x2 gives 4x2 and 2x3 gives 4x4.
        if (height <= 1) {
            return width <= 2 ? SDKWidgetProvider2x1.class : SDKWidgetProvider4x1.class;
        }
        if (height <= 2) {
            return width <= 2 ? SDKWidgetProvider2x2.class : SDKWidgetProvider4x2.class;
        }
        return SDKWidgetProvider4x4.class;
    }
}
