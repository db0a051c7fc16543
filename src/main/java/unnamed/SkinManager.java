/*
 * Colours the status and navigation bars of an activity's window with skin_page_bg and turns the
 * light-bar icon flags on or off. INSTANCE is created on first access to Holder.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.example.raccoon.dialogwidget.R;

/**
 * The app's skin: the system bars of every screen take the page colour, with dark or light bar icons.
 */
public class SkinManager {

    public static class Holder {
        public static final SkinManager INSTANCE = new SkinManager();
    }

    public void apply(Activity activity, boolean lightBars) {
        Window window = activity.getWindow();
        int color = activity.getResources().getColor(R.color.skin_page_bg, activity.getTheme());
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        // Only the two light flags change: OR sets them for dark icons on a light bar, AND NOT
        // clears them, and all other visibility flags are kept.
        decor.setSystemUiVisibility(lightBars ? flags | light : flags & ~light);
    }
}
