/*
 * Click handler that requests portrait; the orientation change usually recreates the activity, so
 * any state it needs must survive a configuration change.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** Turns the design screen back to portrait. */
public class FullscreenExitListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;

    public FullscreenExitListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
