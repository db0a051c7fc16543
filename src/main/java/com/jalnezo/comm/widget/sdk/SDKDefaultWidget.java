/*
 * Reads the provider info bound to a widget id and turns its minimum size into cell counts and its
 * resize mode into two flags, so designs can be matched to the slot. The constructor does all the
 * work once. When the id has no provider yet, all four fields stay 0 and false.
 */
package com.jalnezo.comm.widget.sdk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import unnamed.BaseClockWidget;

/**
 * Base of the SDK's own slot widgets (ConfigWidget, PrivacyPolicyTipWidget): no design, they describe the slot so
 * the chooser can offer designs that fit it.
 */
public abstract class SDKDefaultWidget extends BaseClockWidget {

    /** Slot size in cells. */
    public int needWidth;
    public int needHeight;
    public boolean canVerResize;
    public boolean canHorResize;

    public SDKDefaultWidget(Context context, int systemWidgetId) {
        super(context, systemWidgetId);
        // null while the id is not bound to a provider yet
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this.context).getAppWidgetInfo(systemWidgetId);
        if (info != null) {
            // minWidth and minHeight are px; the cell formula takes dp
            float density = this.context.getResources().getDisplayMetrics().density;
            // The cell count is (dp + 30) / 70 with integer division. For example, a minWidth of
            // 250 dp gives 280 / 70 = 4 cells, and 110 dp gives 140 / 70 = 2.
            needWidth = (Math.round(info.minWidth / density) + 30) / 70;
            needHeight = (Math.round(info.minHeight / density) + 30) / 70;
            // Each flag tests its own bit, so a slot can be resizable in one direction only.
            canVerResize = (info.resizeMode & AppWidgetProviderInfo.RESIZE_VERTICAL) != 0;
            canHorResize = (info.resizeMode & AppWidgetProviderInfo.RESIZE_HORIZONTAL) != 0;
        }
    }
}
