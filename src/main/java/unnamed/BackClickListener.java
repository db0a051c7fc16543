/*
 * Routes the toolbar's back click to the activity's onBackPressed, so any back handling the
 * activity defines also runs for the toolbar button.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** Toolbar back: the same as the system back. */
public class BackClickListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;

    public BackClickListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
