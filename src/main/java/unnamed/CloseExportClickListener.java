/*
 * Handles the export panel's close button: it clears the activity's export flag, empties and hides
 * the panel, then reruns the preview sizing.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** Closes the export panel and gives the preview its normal size back. */
public class CloseExportClickListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;

    public CloseExportClickListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so any code checking exportShowing sees the panel as closed.
        activity.exportShowing = false;
        activity.binding.wrapExport.removeAllViews();
        activity.binding.wrapExport.setVisibility(View.GONE);
        // Runs the runnable immediately on the click's thread instead of posting it.
        new PreviewPostRunnable(activity).run();
    }
}
