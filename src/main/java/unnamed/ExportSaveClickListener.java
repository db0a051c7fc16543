/*
 * Click handler that forces the preview container to the chosen export size with an exact measure
 * and layout pass, draws it into a new ARGB bitmap, and passes that bitmap to the activity's
 * savePreview with the widget info and the chosen format.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;

/** Draws the preview box at the export size into a bitmap and saves it. */
public class ExportSaveClickListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;
    private final ActivityDesignViewExportBinding binding;

    public ExportSaveClickListener(WidgetDesignActivity activity, ActivityDesignViewExportBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // Nothing is saved until both a widget and an export size exist.
        if (activity.widgetPair == null || activity.previewSize == null) {
            return;
        }
        FrameLayout box = activity.binding.wrapWidgetPreview;
        // Both sides are clamped to at least 1 px because createBitmap throws on zero or negative
        // sizes.
        int width = Math.max(1, activity.previewSize.x);
        int height = Math.max(1, activity.previewSize.y);
        box.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Layout keeps the box's current left and top, so only its size changes to exactly width
        // by height before drawing.
        box.layout(box.getLeft(), box.getTop(), box.getLeft() + width, box.getTop() + height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(bitmap));
        activity.savePreview(bitmap, activity.widgetPair.value.widget.getWidgetInfo(), activity.saveFormat);
    }
}
