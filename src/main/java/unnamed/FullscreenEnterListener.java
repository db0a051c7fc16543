/*
 * Click handler that requests landscape; the orientation change usually recreates the activity, so
 * any state it needs must survive a configuration change.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** Turns the design screen to landscape. */
public class FullscreenEnterListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;

    public FullscreenEnterListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
