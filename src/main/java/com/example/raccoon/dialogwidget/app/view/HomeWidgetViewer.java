/*
 * catalogueInstance hands out the shared widget instances, and showPreview works out the thumbnail
 * size from the screen, builds the view off the main thread and attaches it through a main-looper
 * Handler; onMeasure then fits that child. The widget field is the only state the two threads
 * share: showPreview writes it on the main thread, and the posted runnable reads it there, so no
 * locking is needed beyond the synchronized catalogue lookup.
 */
package com.example.raccoon.dialogwidget.app.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseClockWidget;
import unnamed.KeyValueStore;
import unnamed.AppLog;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

/**
 * Shows a live thumbnail of a widget: its createPreview, rendered on the widgets' render thread at the widget's
 * preview size, scaled down to the viewer's width when wider.
 */
public class HomeWidgetViewer extends FrameLayout {

    /** One instance per catalogue class (default settings), shared by every catalogue thumbnail. */
    private static final Map<Class<?>, BaseClockWidget> CATALOGUE = new HashMap<>();
    /**
     * Application context the catalogue's instances were built for; the map is only valid for this
     * context.
     */
    private static Context catalogueContext;

    /** The widget shown (or being rendered); a recycled viewer drops renders of the widget it showed before. */
    private BaseClockWidget widget;

    public HomeWidgetViewer(Context context) {
        super(context);
    }

    public HomeWidgetViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The catalogue's instance of a widget class: a preview instance (id -1) of no design. */
    public static synchronized BaseClockWidget catalogueInstance(Context context, Class<?> widgetClass) {
        // Compared by identity; clearing here means no cached instance outlives the context it was
        // created under.
        if (catalogueContext != context.getApplicationContext()) {
            catalogueContext = context.getApplicationContext();
            CATALOGUE.clear();
        }
        BaseClockWidget widget = CATALOGUE.get(widgetClass);
        if (widget == null) {
            try {
                // A widget class needs a public (Context, int) constructor; a missing one or a
                // throwing constructor comes out as IllegalStateException.
                widget = (BaseClockWidget) widgetClass.getConstructor(Context.class, int.class).newInstance(context, -1);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + widgetClass, e);
            }
            widget.store = new KeyValueStore("catalogue_" + widgetClass.getName());
            CATALOGUE.put(widgetClass, widget);
        }
        return widget;
    }

    /**
     * Renders the widget's thumbnail (type 2 render args) and shows it. It renders with the application context, as
     * the design page does: an activity's AppCompat inflater makes ImageViews that RemoteViews can't set.
     */
    public void showPreview(final Context hostContext, final BaseClockWidget widget) {
        // Set before the render is queued, so a render still in flight for an earlier widget fails
        // the identity check on the main thread and is dropped.
        this.widget = widget;
        removeAllViews();
        WidgetInfo3 info = widget.getWidgetInfo();
        // square cells of a quarter of the screen width less a tenth, as on the design page
        int cell = getResources().getDisplayMetrics().widthPixels * 9 / 10 / 4;
        // Example: a 1080 px wide screen gives cell 1080*9/10/4 = 243, so a widget with preview
        // size 4 by 2 renders at 972 by 486 px.
        final Point size = new Point(cell * info.previewWidth(), cell * info.previewHeight());
        AppWidgetCenter.INSTANCE.renderThread.execute(new Runnable() {
            @Override
            public void run() {
                final View view;
                try {
                    view = widget.createPreview(new WidgetRenderArgs(hostContext.getApplicationContext(), widget.getSettings(), size, 2));
                } catch (RuntimeException e) {
                    // Nothing is posted on failure, so the viewer stays empty after the
                    // removeAllViews above.
                    AppLog.error("render thumbnail failed: " + e);
                    return;
                }
                // not View.post: from this thread, a post made while the viewer is being attached can be lost
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Identity check: showing the same widget twice lets both renders through,
                        // and the later one replaces the earlier via removeAllViews.
                        if (HomeWidgetViewer.this.widget == widget) {
                            removeAllViews();
                            addView(view, new LayoutParams(size.x, size.y, Gravity.CENTER));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Only shrinks: at a measured width of 600 and the 972 by 486 child from showPreview,
            // scale is about 0.617 and the height becomes about 300, while a viewer wider than 972
            // keeps scale 1. The child keeps its full layout size and is scaled around its pivot,
            // which defaults to its centre.
            float scale = Math.min(1f, (float) getMeasuredWidth() / params.width);
            child.setScaleX(scale);
            child.setScaleY(scale);
            setMeasuredDimension(getMeasuredWidth(), Math.max(getSuggestedMinimumHeight(), (int) (params.height * scale)));
        }
    }
}
