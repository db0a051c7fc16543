/*
 * A PreviewLoadTask callback: doInBackground reads the wallpaper drawable off the main thread, and
 * onResult places it behind the design preview.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** Loads the home-screen wallpaper as the backdrop of the design preview. */
public class WallpaperLoadCallback implements PreviewLoadTask.Callback<Drawable> {

    private final WidgetDesignActivity activity;

    public WallpaperLoadCallback(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable doInBackground() {
        // Any RuntimeException becomes null, so onResult gets a null and changes nothing.
        try {
            return WallpaperManager.getInstance(activity).getDrawable();
        } catch (RuntimeException e) {
            // no permission to read the wallpaper: the plain backdrop stays
            return null;
        }
    }

    @Override
    public void onResult(Drawable wallpaper) {
        // The load can finish after the screen is gone, and touching the binding then would reach
        // a destroyed activity's views.
        if (activity.isDestroyed()) {
            return;
        }
        // A null keeps whatever backdrop designBg already shows.
        if (wallpaper != null) {
            activity.binding.designBg.setImageDrawable(wallpaper);
        }
    }
}
