/*
 * Meant to run after layout: reads the preview area's measured size, using the screen width and
 * 240 dp when it is unmeasured, and hands the computed pixel size to the activity.
 */
package unnamed;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** After layout: sizes the preview box by the widget's cells so it fits the preview area, then renders. */
public class PreviewPostRunnable implements Runnable {

    private final WidgetDesignActivity activity;

    public PreviewPostRunnable(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no widget selected yet there is nothing to size.
        if (activity.widgetPair == null) {
            return;
        }
        WidgetInfo3 info = activity.widgetPair.value.widget.getWidgetInfo();
        View area = activity.binding.wrapWrapWidgetPreview;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int areaWidth = area.getWidth() > 0 ? area.getWidth() : dm.widthPixels;
        int areaHeight = area.getHeight() > 0 ? area.getHeight() : (int) (240 * dm.density);
        // a home-screen cell is about as wide as a quarter of the screen; keep a margin of one tenth
        int cell = Math.min(areaWidth * 9 / 10 / 4, areaHeight * 9 / 10 / Math.max(2, info.previewHeight()));
        activity.applyPreviewSize(new Point(cell * info.previewWidth(), cell * info.previewHeight()));
    }
}
