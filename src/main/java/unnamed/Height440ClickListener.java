/*
 * Export-size button for the 440 px height preset.
 */
package unnamed;

import android.graphics.Point;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;

/** Export size preset: height 440 px. */
public class Height440ClickListener extends ExportSizeClickListener {

    public Height440ClickListener(WidgetDesignActivity activity, Point size, ActivityDesignViewExportBinding binding) {
        // Passes the activity, the current size and the export binding through unchanged, together
        // with false and 440.
        super(activity, size, binding, false, 440);
    }
}
