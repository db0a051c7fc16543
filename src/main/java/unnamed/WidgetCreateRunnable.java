/*
 * Runs on a worker thread. It reads the widget and preview size from the activity, renders either
 * the live view (type 1) or the thumbnail (type 2), then posts the swap into wrapWidgetPreview to
 * the UI thread. Each run replaces the earlier preview, so the last run to post wins.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/**
 * Renders the design's live view (or, for the export's "item" view type, its thumbnail) at the preview size with
 * the current density context, off the main thread, and shows it in the preview box.
 */
public class WidgetCreateRunnable implements Runnable {

    private final WidgetDesignActivity activity;

    public WidgetCreateRunnable(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Before the design or the preview box size is known there is nothing to draw, so the run
        // ends and the progress indicator stays visible.
        if (activity.widgetPair == null || activity.previewSize == null) {
            return;
        }
        BaseClockWidget widget = activity.widgetPair.value.widget;
        // A copy, so a later change to previewSize cannot alter this render midway.
        Point size = new Point(activity.previewSize);
        final View view;
        try {
            if (activity.viewTypeIndex == 0) {
                view = widget.createView(new WidgetRenderArgs(activity.currentContext, widget.getSettings(), size, 1));
            } else {
                view = widget.createPreview(new WidgetRenderArgs(activity.currentContext, widget.getSettings(), size, 2));
            }
        } catch (RuntimeException e) {
            AppLog.error("render preview failed: " + e);
            return;
        }
        activity.runOnUiThread(() -> {
            // The activity can be destroyed between the render and this post, in which case its
            // views are left alone.
            if (activity.isDestroyed()) {
                return;
            }
            // Clearing first keeps exactly one preview child in the box.
            activity.binding.wrapWidgetPreview.removeAllViews();
            activity.binding.wrapWidgetPreview.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activity.binding.loadProgress.hide();
        });
    }
}
