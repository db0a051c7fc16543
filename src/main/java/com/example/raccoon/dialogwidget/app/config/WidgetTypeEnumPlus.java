package com.example.raccoon.dialogwidget.app.config;

import com.jalnezo.widget.clock.BlockClockWidget;
import com.jalnezo.widget.quick.start.AlipayQuickStart2x1Widget;
import com.jalnezo.widget.quick.start.AlipayQuickStart2x2Widget;
import com.jalnezo.widget.quick.start.GridQuickStartWidget;
import com.jalnezo.widget.quick.start.ListQuickStartWidget;
import com.jalnezo.widget.quick.start.MultifunctionWidget;
import com.jalnezo.widget.quick.start.WechatQuickStart2x1Widget;
import com.jalnezo.widget.quick.start.WechatQuickStart2x2Widget;

import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.WidgetType;

/**
 * The catalogue: one constant per widget class (its @WidgetInfo3 describes it).
 */
public enum WidgetTypeEnumPlus implements WidgetType {
    BLOCK_CLOCK(BlockClockWidget.class),
    ALIPAY_QUICK_START_2X1(AlipayQuickStart2x1Widget.class),
    ALIPAY_QUICK_START_2X2(AlipayQuickStart2x2Widget.class),
    WECHAT_QUICK_START_2X1(WechatQuickStart2x1Widget.class),
    WECHAT_QUICK_START_2X2(WechatQuickStart2x2Widget.class),
    GRID_QUICK_START(GridQuickStartWidget.class),
    LIST_QUICK_START(ListQuickStartWidget.class),
    MULTIFUNCTION(MultifunctionWidget.class);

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
