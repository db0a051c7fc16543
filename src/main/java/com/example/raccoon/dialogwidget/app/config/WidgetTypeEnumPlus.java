package com.example.raccoon.dialogwidget.app.config;

import com.jalnezo.widget.clock.BlockClockWidget;
import com.jalnezo.widget.count.tool.BlockCountToolWidget;
import com.jalnezo.widget.count.tool.CardCountToolWidget;
import com.jalnezo.widget.count.tool.ChipCountToolWidget;
import com.jalnezo.widget.pr.site.logo.PrSiteLogoWidget;
import com.jalnezo.widget.time.BlockTimeWidget;
import com.jalnezo.widget.time.BubbleTimeWidget;
import com.jalnezo.widget.time.CardTimeWidget;
import com.jalnezo.widget.time.ChipTimeWidget;

import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.WidgetType;

/**
 * The catalogue: one constant per widget class (its @WidgetInfo3 describes it).
 */
public enum WidgetTypeEnumPlus implements WidgetType {
    BLOCK_CLOCK(BlockClockWidget.class),
    BLOCK_TIME(BlockTimeWidget.class),
    BUBBLE_TIME(BubbleTimeWidget.class),
    CARD_TIME(CardTimeWidget.class),
    CHIP_TIME(ChipTimeWidget.class),
    BLOCK_COUNT_TOOL(BlockCountToolWidget.class),
    CARD_COUNT_TOOL(CardCountToolWidget.class),
    CHIP_COUNT_TOOL(ChipCountToolWidget.class),
    PR_SITE_LOGO(PrSiteLogoWidget.class);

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
