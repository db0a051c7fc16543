/*
 * Runnable that seeds a shared Point from the preview size, moves both seekbars to it and applies
 * it to the preview.
 */
package unnamed;

import android.graphics.Point;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;

/** After the export panel opened: starts the export size from the current preview size and sets the seekbars. */
public class ExportSizeInitRunnable implements Runnable {

    private final WidgetDesignActivity activity;
    private final ActivityDesignViewExportBinding binding;
    private final Point size;

    public ExportSizeInitRunnable(WidgetDesignActivity activity, ActivityDesignViewExportBinding binding, Point size) {
        this.activity = activity;
        this.binding = binding;
        this.size = size;
    }

    @Override
    public void run() {
        // It runs some time after being posted, so it stops if the activity was destroyed in the
        // meantime.
        if (activity.isDestroyed()) {
            return;
        }
        if (activity.previewSize != null) {
            // size is updated in place because the preset listeners hold this same Point.
            size.set(activity.previewSize.x, activity.previewSize.y);
        } else {
            // Without a preview size, the fixed 1000 by 471 default is used.
            size.set(1000, 471);
        }
        binding.seekbarWidth.setProgress(size.x);
        binding.seekbarHeight.setProgress(size.y);
        activity.applyPreviewSize(size);
    }
}
