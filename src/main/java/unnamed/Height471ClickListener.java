/*
 * Export-size button for the 471 px height preset.
 */
package unnamed;

import android.graphics.Point;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;

/** Export size preset: height 471 px. */
public class Height471ClickListener extends ExportSizeClickListener {

    public Height471ClickListener(WidgetDesignActivity activity, Point size, ActivityDesignViewExportBinding binding) {
        // Passes the activity, the current size and the export binding through unchanged, together
        // with false and 471.
        super(activity, size, binding, false, 471);
    }
}
