package com.example.raccoon.dialogwidget.app.config;

import com.jalnezo.widget.clock.BlockClockWidget;

import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.WidgetType;

/**
 * The catalogue: one constant per widget class (its @WidgetInfo3 describes it).
 */
public enum WidgetTypeEnumPlus implements WidgetType {
    BLOCK_CLOCK(BlockClockWidget.class),
    STANDARD_MUSIC(com.jalnezo.widget.music.StandardMusicWidget.class),
    PICTURE(com.jalnezo.widget.picture.PictureWidget.class),
    SINGLE_PICTURE(com.jalnezo.widget.picture.SinglePictureWidget.class),
    MIUI_PICTURE_2X2(com.jalnezo.widget.picture.miui.MiuiPicture2x2Widget.class),
    MIUI_PICTURE_4X2(com.jalnezo.widget.picture.miui.MiuiPicture4x2Widget.class),
    MIUI_PICTURE_4X4(com.jalnezo.widget.picture.miui.MiuiPicture4x4Widget.class);

    public final Class<? extends BaseClockWidget> widgetClass;
    /** Preview height in cells. */
    public final int spanHeight;

    WidgetTypeEnumPlus(Class<? extends BaseClockWidget> widgetClass) {
        this.widgetClass = widgetClass;
        this.spanHeight = widgetClass.getAnnotation(WidgetInfo3.class).previewHeight();
    }

    @Override
    public Class<?> getWidgetClass() {
        return widgetClass;
    }
}
