/*
 * Renders a 4x2 calendar card with today's lunar date, a month grid coloured by an accent setting
 * and a translucent tinted background, and tries to open the device calendar app on tap, showing a
 * toast if that fails. The card is rebuilt on date-change broadcasts and, when calendar permission
 * is held, on changes to the calendar URI chosen by "calendar_data_source" (default "mfr"). The
 * observer is registered in onStart, unregistered in onStop, and created again in onResume only
 * while the contentObserver field is still null.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.nlf.calendar.util.LunarUtil;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AccentColorItem;
import unnamed.CalendarCellFactory;
import unnamed.MonthGridBuilder;
import unnamed.CalendarAppLauncher;
import unnamed.CalendarSettingsFragment;
import unnamed.RemoteItemView;
import unnamed.CalendarDayItem;
import unnamed.ColorUtils;
import com.nlf.calendar.Lunar;
import unnamed.FontSizeItem2;
import unnamed.WidgetBinding;
import unnamed.PaddingSetting;
import unnamed.BackgroundImageHolder;
import com.nlf.calendar.Solar;
import unnamed.ReceiverRegistry;
import unnamed.ColorBlender;
import unnamed.RemoteWidgetView;
import unnamed.CalendarProvider;
import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.RandomRange;
import unnamed.WidgetRenderArgs;
import unnamed.CalendarGridAdapter;
import unnamed.NextButtonItem;
import unnamed.GravitySetting;
import unnamed.FirstDayOfWeekSetting;

@WidgetBinding(CalendarSettingsFragment.class)
@WidgetInfo3(widgetId = 98, widgetName = "日历日程#3", widgetDescription = "", previewWidth = 4, previewHeight = 2, tags = {"日历", "事件", "日程"}, searchId = 1098)
public class CalendarPure4x2Widget extends BaseClockWidget {

    public CalendarPure4x2Widget(Context context, int widgetId) {
        super(context, widgetId);
        ReceiverRegistry.INSTANCE.register(new IntentFilter(Intent.ACTION_DATE_CHANGED), new ReceiverRegistry.OnReceiveListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                    refresh();
                }
            }
        });
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // The view id is ignored, so any click routed here tries the calendar app; a false return
        // shows the failure toast.
        if (!CalendarAppLauncher.openCalendarApp(context)) {
            ToastUtils.show(R.string.open_calendar_app_fail);
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs renderInfo) {
        // The static preview image is picked by night mode and keeps ImageView's default scale
        // type.
        ImageView iv = new ImageView(renderInfo.context);
        iv.setImageResource(renderInfo.isNight ? R.drawable.appwidget_calendar_img_preview_pure_4x2_night
                : R.drawable.appwidget_calendar_img_preview_pure_4x2);
        return iv;
    }

    @Override
    public void onStart(RandomRange settings) {
        // 注册
        if (CalendarProvider.hasPermission(context)) {
            // The handler is bound to the main looper, so onChange and the refresh it triggers run
            // on the main thread.
            contentObserver = new ContentObserver(new Handler(android.os.Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    refresh();
                }
            };
            // The observed URI is built from the configured data source, falling back to "mfr"
            // when the setting is absent.
            CalendarProvider.registerObserver(context, CalendarProvider.buildUri(getSettings().get("calendar_data_source", String.class, "mfr")), false, contentObserver);
        }
    }

    // Shared by onStart, onStop and onResume; it stays null unless calendar permission was held at
    // one of those points.
    public ContentObserver contentObserver;

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a start without permission, when no observer was ever registered.
        if (contentObserver != null) {
            CalendarProvider.unregisterObserver(context, contentObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An observer is created here only when none exists yet, so an observer still held in the
        // field is not registered a second time.
        if (contentObserver == null) {
            if (CalendarProvider.hasPermission(context)) {
                contentObserver = new ContentObserver(new Handler(android.os.Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        refresh();
                    }
                };
                CalendarProvider.registerObserver(context, CalendarProvider.buildUri(getSettings().get("calendar_data_source", String.class, "mfr")), false, contentObserver);
            }
        }
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs renderInfo) {

        RandomRange settings = renderInfo.settings;

        // Runs before AccentColorItem.getAccentColor below, so the night-mode call can affect the
        // accent read there. 0xe6dc4d0e is the default 0xdc4d0e and 0xe6 packed into one ARGB int.
        if (renderInfo.isNight) {
            AccentColorItem.applyAccent(settings, 0xe6dc4d0e);
        }

        int 主体颜色 = ColorUtils.getTextColor(renderInfo);
        int 主体颜色透明度 = Color.alpha(主体颜色);

        // The fallback accent is 0xdc4d0e at alpha 0xe6 (230/255, about 90% opaque).
        int accentColor = AccentColorItem.getAccentColor(settings, 0xdc4d0e, 0xe6);

        int layoutId = R.layout.appwidget_calendar_pure_4x2;
        RemoteItemView rv = new RemoteItemView(this, layoutId);

        // Wraps the today background image; its tint is set after the grid is built.
        BackgroundImageHolder bih = new BackgroundImageHolder(rv, R.id.calendar_bg_img);

        // The content gravity defaults to top-left when no gravity has been saved.
        rv.setInt(R.id.parent_layout, "setGravity", GravitySetting.load(settings, Gravity.LEFT | Gravity.TOP));
        {

            Point size = renderInfo.size;

            rv.setBackgroundImage(R.id.bg_img, renderInfo.context, renderInfo.settings, size.x, size.y, 0xffffff, 0xff, 15, -1, 0, false);

        }

        //日期详情
        Date date = new Date();
        Lunar lunarDate = new Lunar(date);
        // The year's stem and branch come from the LunarUtil tables at the library's index plus
        // one, followed by the lunar month and day.
        String yearText = LunarUtil.GAN[lunarDate.getYearGanIndex() + 1] + LunarUtil.ZHI[lunarDate.getYearZhiIndex() + 1];
        rv.setTextViewText(R.id.lunar_describe_tv, yearText + "年" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese());
        // Secondary text uses the body colour at alpha 0xe6; the day number keeps the full colour
        // and the year-month text takes the accent.
        rv.setTextColor(R.id.lunar_describe_tv, ColorBlender.withAlpha(主体颜色, 0xe6));
        rv.setTextColor(R.id.week_tc, ColorBlender.withAlpha(主体颜色, 0xe6));
        rv.setTextColor(R.id.day_tc, 主体颜色);
        rv.setTextColor(R.id.year_month_tc, accentColor);


        // This style flag defaults to false here, unlike the holiday card.
        boolean 默认样式 = NextButtonItem.getValue(settings, false);

        int 字体 = FontSizeItem2.getFontSize(settings, 14);

        int 间距 = PaddingSetting.getPadding(settings, 8);

        boolean startOnMonday = FirstDayOfWeekSetting.isMondayFirst(settings, false);
        int firstDayOfWeek = startOnMonday ? 1 : 0;


        // 遍历星期标题
        for (int i = 0; i < 7; i++) {
            // With Monday first, i=0 shows "一" and the last header wraps round to "日".
            rv.setTextViewText(weekTextViewIds[i], weekNames[(i + firstDayOfWeek) % 7]);
            rv.setTextColor(weekTextViewIds[i], 主体颜色);
        }

        // 获取当前日期
        Calendar calendar = Calendar.getInstance();

        // 获取日历数据
        List<CalendarDayItem> calendarItems = new ArrayList<>();

        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);

        MonthGridBuilder monthGridBuilder = new MonthGridBuilder();
        // Converts the zero-based Calendar.MONTH to 1–12 and uses the same first-day flag as the
        // header so the columns line up.
        List<Solar> days = monthGridBuilder.buildMonthGrid(year1, month1 + 1, startOnMonday ? 1 : 0);
        for (int i = 0; i < days.size(); i++) {
            Solar day = days.get(i);
            CalendarDayItem item;
            if (day != null) {
                item = new CalendarDayItem(day.getDay() + "", monthGridBuilder.getFestivalName(day.getYear(), day.getMonth(), day.getDay()), day.getCalendar().getTime().getTime(), 0, true);
            } else {
                item = new CalendarDayItem("", "", 0, 0, false);
            }
            calendarItems.add(item);
        }


        // Ceiling division: 35 cells make 5 rows and 36 make 6.
        int row = calendarItems.size() / 7;
        if (calendarItems.size() % 7 != 0) {
            row += 1;
        }


        // 添加日历
        CalendarGridAdapter calendarGridAdapter = new CalendarGridAdapter(this, new CalendarCellFactory(this, 主体颜色, 字体, 间距, 默认样式, accentColor), 7, row);
        calendarGridAdapter.setItems(calendarItems);
        rv.removeAllViews(R.id.wrap_calendar);
        rv.addView(R.id.wrap_calendar, calendarGridAdapter);


        // Tints the today background with the body colour at alpha 0x1A (26/255, about 10%).
        bih.setColor(ColorBlender.withAlpha(主体颜色, 0x1A));


        // Preview builds give every area an empty intent; a live widget gives only the parent the
        // widget's click intent.
        if (isPreview()) {
            rv.setClickIntent(R.id.parent_layout, new Intent());
            rv.setClickIntent(R.id.calendar_today_layout, new Intent());
            rv.setClickIntent(R.id.wrap_calendar, new Intent());
        } else {
            rv.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());
            rv.setClickIntent(R.id.calendar_today_layout, new Intent());
            rv.setClickIntent(R.id.wrap_calendar, new Intent());
        }
        return rv;
    }

    // These are this class's own Sunday-first names and header view ids, which buildRemoteViews
    // reads when it fills the header.
    public static String[] weekNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    public static int[] weekTextViewIds = new int[]{R.id.week_tv_1, R.id.week_tv_2, R.id.week_tv_3, R.id.week_tv_4, R.id.week_tv_5, R.id.week_tv_6, R.id.week_tv_7};

}
