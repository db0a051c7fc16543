/*
 * A text row bound to launch_app_package_name, with an empty default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Package of the music player the widget controls (launch_app_package_name). */
public class PickMusicItem extends TextFeature {

    public PickMusicItem(String title) {
        super("launch_app_package_name", 0, title, "");
    }

    public static String getPickedPackage(RandomRange settings) {
        // Returns null rather than empty when unset, so callers must check both.
        return settings.get("launch_app_package_name", String.class, null);
    }
}
