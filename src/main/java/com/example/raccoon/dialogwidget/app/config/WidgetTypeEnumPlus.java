/*
 * Lists every widget class the app offers, one constant each, as the single source for the
 * catalogue screens. DiscoverFragment.catalogue, WidgetChooseActivity and the searches iterate
 * values(), so a constant's position sets its place in every list. Each constructor reads its
 * class's @WidgetInfo3 once, when the enum is first used, and stores the preview height.
 * getWidgetClass is the value handed to AppWidgetCenter lookups and to design page Intents.
 */
package com.example.raccoon.dialogwidget.app.config;

import com.jalnezo.widget.check.in.CheckInWidget;
import com.jalnezo.widget.chat.ChatWidget;
import com.jalnezo.widget.calendar.Calendar4x2Widget;
import com.jalnezo.widget.calendar.CalendarApple2x2Widget;
import com.jalnezo.widget.calendar.CalendarHolidayWidget;
import com.jalnezo.widget.calendar.CalendarPure4x2Widget;
import com.jalnezo.widget.clock.BlockClockWidget;
import com.jalnezo.widget.target.TargetWidget;
import com.jalnezo.widget.todo.miui.MiuiTodo4x2Widget;
import com.jalnezo.widget.todo.miui.MiuiTodo4x4Widget;
import com.jalnezo.widget.clock.AnalogClock73Widget;
import com.jalnezo.widget.clock.Android12Clock1Widget;
import com.jalnezo.widget.clock.Android12Clock2Widget;
import com.jalnezo.widget.clock.BubbleClockWidget;
import com.jalnezo.widget.clock.CardClockWidget;
import com.jalnezo.widget.clock.ChipClockWidget;
import com.jalnezo.widget.clock.Clock1111Widget;
import com.jalnezo.widget.clock.Clock2222Widget;
import com.jalnezo.widget.clock.MonthWidthTimeClockWidget;
import com.jalnezo.widget.clock.WeekClockWidget;
import com.jalnezo.widget.count.tool.BlockCountToolWidget;
import com.jalnezo.widget.news.CardAllInOneHotWidget;
import com.jalnezo.widget.news.CardBaiduHotWidget;
import com.jalnezo.widget.news.CardDouyinHotWidget;
import com.jalnezo.widget.count.tool.CardCountToolWidget;
import com.jalnezo.widget.count.tool.ChipCountToolWidget;
import com.jalnezo.widget.pr.site.logo.PrSiteLogoWidget;
import com.jalnezo.widget.time.BlockTimeWidget;
import com.jalnezo.widget.time.BubbleTimeWidget;
import com.jalnezo.widget.time.CardTimeWidget;
import com.jalnezo.widget.time.ChipTimeWidget;
import com.jalnezo.widget.quick.start.AlipayQuickStart2x1Widget;
import com.jalnezo.widget.quick.start.AlipayQuickStart2x2Widget;
import com.jalnezo.widget.quick.start.GridQuickStartWidget;
import com.jalnezo.widget.quick.start.ListQuickStartWidget;
import com.jalnezo.widget.quick.start.MultifunctionWidget;
import com.jalnezo.widget.quick.start.WechatQuickStart2x1Widget;
import com.jalnezo.widget.quick.start.WechatQuickStart2x2Widget;
import com.jalnezo.widget.weather.ChipWeatherWidget;
import com.jalnezo.widget.weather.ClockWeatherWidget1;
import com.jalnezo.widget.weather.ClockWeatherWidget2;
import com.jalnezo.widget.chronometer.CardChronometerWidget;
import com.jalnezo.widget.chronometer.minu.MiuiChronometer2x2Widget;
import com.jalnezo.widget.clipboard.ListClipboardWidget;
import com.jalnezo.widget.system.panel.CardSystemPanelWidget;
import com.jalnezo.widget.system.panel.SystemPanel2Widget;
import com.jalnezo.widget.music.StandardMusicWidget;
import com.jalnezo.widget.picture.PictureWidget;
import com.jalnezo.widget.picture.SinglePictureWidget;
import com.jalnezo.widget.picture.miui.MiuiPicture2x2Widget;
import com.jalnezo.widget.picture.miui.MiuiPicture4x2Widget;
import com.jalnezo.widget.picture.miui.MiuiPicture4x4Widget;

import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.WidgetType;

/**
 * The catalogue: one constant per widget class (its @WidgetInfo3 describes it).
 */
public enum WidgetTypeEnumPlus implements WidgetType {
    /**
     * Declaration order is display order: moving a constant moves its entry in the home list, the
     * grid, the search results and the slot picker.
     */
    BLOCK_CLOCK(BlockClockWidget.class),
    ANALOG_CLOCK_73(AnalogClock73Widget.class),
    ANDROID12_CLOCK_1(Android12Clock1Widget.class),
    ANDROID12_CLOCK_2(Android12Clock2Widget.class),
    BUBBLE_CLOCK(BubbleClockWidget.class),
    CARD_CLOCK(CardClockWidget.class),
    CHIP_CLOCK(ChipClockWidget.class),
    CLOCK_1111(Clock1111Widget.class),
    CLOCK_2222(Clock2222Widget.class),
    MONTH_WITH_TIME_CLOCK(MonthWidthTimeClockWidget.class),
    WEEK_CLOCK(WeekClockWidget.class),
    BLOCK_TIME(BlockTimeWidget.class),
    BUBBLE_TIME(BubbleTimeWidget.class),
    CARD_TIME(CardTimeWidget.class),
    CHIP_TIME(ChipTimeWidget.class),
    BLOCK_COUNT_TOOL(BlockCountToolWidget.class),
    CARD_COUNT_TOOL(CardCountToolWidget.class),
    CHIP_COUNT_TOOL(ChipCountToolWidget.class),
    PR_SITE_LOGO(PrSiteLogoWidget.class),
    ALIPAY_QUICK_START_2X1(AlipayQuickStart2x1Widget.class),
    ALIPAY_QUICK_START_2X2(AlipayQuickStart2x2Widget.class),
    WECHAT_QUICK_START_2X1(WechatQuickStart2x1Widget.class),
    WECHAT_QUICK_START_2X2(WechatQuickStart2x2Widget.class),
    /**
     * Listing one class under two constants would show it twice in every list, since the screens
     * do not remove duplicates.
     */
    GRID_QUICK_START(GridQuickStartWidget.class),
    LIST_QUICK_START(ListQuickStartWidget.class),
    MULTIFUNCTION(MultifunctionWidget.class),
    CALENDAR_HOLIDAY(CalendarHolidayWidget.class),
    CALENDAR_4X2(Calendar4x2Widget.class),
    CALENDAR_PURE_4X2(CalendarPure4x2Widget.class),
    CALENDAR_APPLE_2X2(CalendarApple2x2Widget.class),
    CHIP_WEATHER(ChipWeatherWidget.class),
    CLOCK_WEATHER_1(ClockWeatherWidget1.class),
    CLOCK_WEATHER_2(ClockWeatherWidget2.class),
    CARD_CHRONOMETER(CardChronometerWidget.class),
    MIUI_CHRONOMETER_2X2(MiuiChronometer2x2Widget.class),
    LIST_CLIPBOARD(ListClipboardWidget.class),
    CARD_SYSTEM_PANEL(CardSystemPanelWidget.class),
    SYSTEM_PANEL_2(SystemPanel2Widget.class),
    TARGET(TargetWidget.class),
    MIUI_TODO_4X2(MiuiTodo4x2Widget.class),
    MIUI_TODO_4X4(MiuiTodo4x4Widget.class),
    STANDARD_MUSIC(StandardMusicWidget.class),
    PICTURE(PictureWidget.class),
    SINGLE_PICTURE(SinglePictureWidget.class),
    MIUI_PICTURE_2X2(MiuiPicture2x2Widget.class),
    MIUI_PICTURE_4X2(MiuiPicture4x2Widget.class),
    MIUI_PICTURE_4X4(MiuiPicture4x4Widget.class),
    CHAT(ChatWidget.class),
    CARD_BAIDU_HOT(CardBaiduHotWidget.class),
    CARD_DOUYIN_HOT(CardDouyinHotWidget.class),
    CARD_ALL_IN_ONE_HOT(CardAllInOneHotWidget.class),
    CHECK_IN(CheckInWidget.class);

    /**
     * Fixed per constant; getWidgetClass returns it typed as Class<?> for the WidgetType
     * interface.
     */
    public final Class<? extends BaseClockWidget> widgetClass;
    /** Preview height in cells. */
    public final int spanHeight;

    /**
     * Runs once for every constant during enum initialization, in declaration order.
     */
    WidgetTypeEnumPlus(Class<? extends BaseClockWidget> widgetClass) {
        this.widgetClass = widgetClass;
        // getAnnotation gives null for a class without @WidgetInfo3; the NullPointerException here
        // fails initialization of the whole enum, with ExceptionInInitializerError on first use
        // and NoClassDefFoundError afterwards, breaking every screen that lists widgets.
        this.spanHeight = widgetClass.getAnnotation(WidgetInfo3.class).previewHeight();
    }

    @Override
    public Class<?> getWidgetClass() {
        // Returns the same class object as the widgetClass field, so either may be used for
        // lookups.
        return widgetClass;
    }
}
