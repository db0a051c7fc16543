package com.example.raccoon.dialogwidget.app.config;

import com.jalnezo.widget.clock.BlockClockWidget;
import com.jalnezo.widget.target.TargetWidget;
import com.jalnezo.widget.todo.miui.MiuiTodo4x2Widget;
import com.jalnezo.widget.todo.miui.MiuiTodo4x4Widget;

import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.WidgetType;

/**
 * The catalogue: one constant per widget class (its @WidgetInfo3 describes it).
 */
public enum WidgetTypeEnumPlus implements WidgetType {
    BLOCK_CLOCK(BlockClockWidget.class),
    TARGET(TargetWidget.class),
    MIUI_TODO_4X2(MiuiTodo4x2Widget.class),
    MIUI_TODO_4X4(MiuiTodo4x4Widget.class);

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
