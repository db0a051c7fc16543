package com.example.raccoon.dialogwidget.app.config;

import com.jalnezo.widget.chronometer.CardChronometerWidget;
import com.jalnezo.widget.chronometer.minu.MiuiChronometer2x2Widget;
import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.clock.BlockClockWidget;
import com.jalnezo.widget.system.panel.CardSystemPanelWidget;
import com.jalnezo.widget.system.panel.SystemPanel2Widget;

import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.WidgetType;

/**
 * The catalogue: one constant per widget class (its @WidgetInfo3 describes it).
 */
public enum WidgetTypeEnumPlus implements WidgetType {
    BLOCK_CLOCK(BlockClockWidget.class),
    CARD_CHRONOMETER(CardChronometerWidget.class),
    MIUI_CHRONOMETER_2X2(MiuiChronometer2x2Widget.class),
    LIST_CLIPBOARD(ListClipboardWidget.class),
    CARD_SYSTEM_PANEL(CardSystemPanelWidget.class),
    SYSTEM_PANEL_2(SystemPanel2Widget.class);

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
