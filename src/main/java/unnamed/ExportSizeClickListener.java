/*
 * Base for the preset size buttons. Each instance holds one axis and one pixel value; a click
 * writes that value into the shared Point, moves the matching seekbar and applies the whole size
 * again. Because the Point is shared with other listeners, the other axis keeps its last value.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;

/** Shared body of the export size presets: sets the width or the height, its seekbar, and the preview size. */
public abstract class ExportSizeClickListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;
    private final Point size;
    private final ActivityDesignViewExportBinding binding;
    private final boolean width;
    private final int px;

    public ExportSizeClickListener(WidgetDesignActivity activity, Point size, ActivityDesignViewExportBinding binding, boolean width, int px) {
        this.activity = activity;
        this.size = size;
        this.binding = binding;
        this.width = width;
        this.px = px;
    }

    @Override
    public void onClick(View v) {
        if (width) {
            size.x = px;
            // Seekbar progress is in pixels; a preset above the bar's max is clamped on the bar
            // while size keeps the full value.
            binding.seekbarWidth.setProgress(px);
        } else {
            size.y = px;
            binding.seekbarHeight.setProgress(px);
        }
        activity.applyPreviewSize(size);
    }
}
