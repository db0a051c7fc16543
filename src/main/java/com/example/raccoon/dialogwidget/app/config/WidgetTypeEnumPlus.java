package com.example.raccoon.dialogwidget.app.config;

import com.jalnezo.widget.calendar.Calendar4x2Widget;
import com.jalnezo.widget.calendar.CalendarApple2x2Widget;
import com.jalnezo.widget.calendar.CalendarHolidayWidget;
import com.jalnezo.widget.calendar.CalendarPure4x2Widget;
import com.jalnezo.widget.clock.BlockClockWidget;

import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.WidgetType;

/**
 * The catalogue: one constant per widget class (its @WidgetInfo3 describes it).
 */
public enum WidgetTypeEnumPlus implements WidgetType {
    BLOCK_CLOCK(BlockClockWidget.class),
    CALENDAR_HOLIDAY(CalendarHolidayWidget.class),
    CALENDAR_4X2(Calendar4x2Widget.class),
    CALENDAR_PURE_4X2(CalendarPure4x2Widget.class),
    CALENDAR_APPLE_2X2(CalendarApple2x2Widget.class);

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
