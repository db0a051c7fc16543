/*
 * Thumbnail view for catalogue cells that builds a default instance of a widget type with the
 * inherited catalogueInstance and shows it with the inherited showPreview.
 */
package com.example.raccoon.dialogwidget.app.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.WidgetType;

/**
 * The catalogue's live thumbnail of a widget type (WidgetPreviewAdapter).
 */
public class DiscoverWidgetViewer extends HomeWidgetViewer {

    public DiscoverWidgetViewer(Context context) {
        super(context);
    }

    public DiscoverWidgetViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the type with default settings; its views are made with hostContext. */
    public void initPreview(Context inflateContext, Context hostContext, WidgetType widgetType) {
        // catalogueInstance receives inflateContext and showPreview receives hostContext, so
        // swapping the two arguments changes which context each step uses.
        showPreview(hostContext, catalogueInstance(inflateContext, widgetType.getWidgetClass()));
    }
}
