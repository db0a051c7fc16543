/*
 * Export-size button for the 753 px height preset.
 */
package unnamed;

import android.graphics.Point;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;

/** Export size preset: height 753 px. */
public class Height753ClickListener extends ExportSizeClickListener {

    public Height753ClickListener(WidgetDesignActivity activity, Point size, ActivityDesignViewExportBinding binding) {
        // Passes the activity, the current size and the export binding through unchanged, together
        // with false and 753.
        super(activity, size, binding, false, 753);
    }
}
