/*
 * Renders a 2x2 month-calendar widget with a rotated weekday header, a zero-padded month number
 * and a day grid drawn by AppleDayCellFactory. Sizes, colors, gravity and the shape overlay all
 * come from the widget settings. Grid cells are built as in the larger calendar widget:
 * MonthGridBuilder yields per-day Solar entries, or null for padding, which become CalendarDayItem
 * models in a seven-column CalendarGridAdapter. Tap handling depends on the "launch" setting. When
 * it names a target, taps are bound through LaunchHelper, and onClick launches that target.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AccentColorItem;
import unnamed.AppleDayCellFactory;
import unnamed.BaseClockWidget;
import unnamed.CalendarAppleWidgetConfig;
import com.nlf.calendar.Solar;
import unnamed.CalendarDayItem;
import java.util.TimeZone;
import unnamed.CalendarGridAdapter;
import unnamed.ColorSetting;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.ColorBlender;
import unnamed.FontSizeItem2;
import unnamed.FontStyleItem;
import unnamed.FirstDayOfWeekSetting;
import unnamed.MonthGridBuilder;
import unnamed.PaddingSetting;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.ShapeCornerItem;
import unnamed.ShapeItem;
import unnamed.LaunchHelper;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(previewWidth = 2, previewHeight = 2, widgetName = "日历#2", searchId = 1099,
        widgetId = 99,widgetDescription = "", tags = {"日历", "日期"})
@WidgetBinding(CalendarAppleWidgetConfig.class)
public class CalendarApple2x2Widget extends BaseClockWidget {

    // Indexed Sunday = 0 through Saturday = 6; the header loop rotates it by the first-day offset.
    public static String[] weekdayNames = {"日", "一", "二", "三", "四", "五", "六"};
    // Header cells from left to right; each receives weekdayNames[(i + firstDay) % 7].
    public static int[] weekTextViewIds = {
            R.id.week_tv_1, R.id.week_tv_2, R.id.week_tv_3, R.id.week_tv_4, R.id.week_tv_5, R.id.week_tv_6, R.id.week_tv_7,
    };

    public CalendarApple2x2Widget(Context context, int spellId) {
        super(context, spellId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // A null or empty "launch" value makes a tap do nothing.
        String name = getSettings().get("launch", String.class, null);
        if (!TextUtils.isEmpty(name)) ColorUtils2.launchTarget(context, name);
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // CENTER_CROP fills the preview and trims its edges evenly.
        ScalableImageView view = new ScalableImageView(args.context);
        view.setScalableType(ScalableType.CENTER_CROP);

        if (args.isNight) {
            view.setImageResource(R.drawable.appwidget_calendar_img_preview_apple_2x2_night);
        } else {
            view.setImageResource(R.drawable.appwidget_calendar_img_preview_apple_2x2);
        }

        return view;
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        int textColor;

        RemoteItemView remoteViews = new RemoteItemView(this, R.layout.appwidget_calendar_apple_2x2);
        // This one flag drives two things: the tint argument of the background (1 or -1) and
        // whether the shape view is shown.
        boolean isDashEnabled = ShapeItem.isSquare(args.settings, true);

        textColor = ColorUtils.getTextColor(args);
        int primaryTextColor = textColor;
        // The secondary alpha is the font-style alpha capped at 153; a stored 255 gives 153, while
        // 100 stays 100.
        int secondaryTextColor = ColorBlender.withAlpha(primaryTextColor, Math.min(FontStyleItem.getAlphaValue(args.settings, 255), 153));
        // The header text size comes from PaddingSetting (default 11) and the month text size from
        // FontSizeItem2 (default 80); both are applied in dip.
        int primarySize = PaddingSetting.getPadding(args.settings, 11);
        int secondarySize = FontSizeItem2.getFontSize(args.settings, 80);
        int monthColor = AccentColorItem.getAccentColor(args.settings, 6323595, 26);
        int tertiaryColor = ColorSetting.loadColor(args.settings, args.context.getColor(R.color.colorAccent), 255);
        Date currentDate = new Date();

        // The month label is taken in GMT+8, while the grid below uses the device's default zone.
        // Near midnight at a month's end, the two can fall in different months.
        Calendar budaCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        budaCalendar.setTime(currentDate);
        budaCalendar.set(Calendar.MILLISECOND, 0);

        budaCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the displayed month.
        int month = budaCalendar.get(Calendar.MONTH) + 1;
        budaCalendar.get(Calendar.DAY_OF_MONTH);
        budaCalendar.get(Calendar.HOUR_OF_DAY);
        budaCalendar.get(Calendar.MINUTE);
        budaCalendar.get(Calendar.SECOND);

        float tint = (float) (isDashEnabled ? 1: -1);
        Point widgetSize = args.size;
        remoteViews.setBackgroundImage(R.id.bg_img, args.context, args.settings, widgetSize.x, widgetSize.y,
                0xffffff, 255, 15, tint, 0, false);
        // Content alignment comes from ShapeCornerItem, defaulting to centered horizontally.
        remoteViews.setInt(R.id.parent_layout, "setGravity", ShapeCornerItem.getGravity(args.settings, Gravity.CENTER_HORIZONTAL));
        remoteViews.setViewVisibility(R.id.shape, isDashEnabled ? View.VISIBLE : View.GONE);

        int firstDay = FirstDayOfWeekSetting.isMondayFirst(args.settings, false) ? 1 : 0;
        for(int i = 0; i < 7; i++){
            int index = (i + firstDay) % 7;
            remoteViews.setTextViewText(weekTextViewIds[i], weekdayNames[index]);
            remoteViews.setTextViewTextSize(weekTextViewIds[i], TypedValue.COMPLEX_UNIT_DIP, primarySize);

            // Index 0 and 6 are Sunday and Saturday after rotation, so weekend headers get the
            // dimmer color whichever day comes first.
            if(index == 0 || index == 6){
                remoteViews.setTextColor(weekTextViewIds[i], secondaryTextColor);
            }else{
                remoteViews.setTextColor(weekTextViewIds[i], primaryTextColor);
            }
        }

        // Zero-padded to two digits, so 3 becomes "03".
        remoteViews.setTextViewText(R.id.month_tv, String.format(Locale.getDefault(), "%02d", month));
        remoteViews.setTextViewTextSize(R.id.month_tv, TypedValue.COMPLEX_UNIT_DIP, secondarySize);
        remoteViews.setTextColor(R.id.month_tv, monthColor);

        //构建日历数据
        ArrayList<CalendarDayItem> dateList = new ArrayList<>();
        RandomRange settings = args.settings;
        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        MonthGridBuilder gridBuilder = new MonthGridBuilder();
        // The month is converted to 1-based, with the same first-day offset as the header. Null
        // entries mark padding cells.
        List<Solar> calendarDayList = gridBuilder.buildMonthGrid(currentYear, currentMonth + 1,
                FirstDayOfWeekSetting.isMondayFirst(settings, false) ? 1 : 0);
        for (int i = 0, size = calendarDayList.size(); i < size; i++) {
            Solar day = calendarDayList.get(i);
            CalendarDayItem model;
            // Real days carry their number, festival name and start-of-day millis; padding cells
            // are blank and flagged false.
            if (day != null) {
                long timestamp = day.getCalendar().getTime().getTime();
                String festivalName = gridBuilder.getFestivalName(day.getYear(), day.getMonth(), day.getDay());

                model = new CalendarDayItem(day.getDay() + "", festivalName, timestamp, 0, true);
            } else {
                model = new CalendarDayItem("", "", 0, 0, false);
            }
            dateList.add(model);
        }

        // Rounds up to whole weeks, so 36 cells need 6 rows.
        int row = dateList.size() / 7;
        if (dateList.size() % 7 != 0) row++;

        CalendarGridAdapter<CalendarDayItem> gridAdapter = new CalendarGridAdapter<>(
                this, new AppleDayCellFactory(this, primarySize, tertiaryColor, secondaryTextColor, primaryTextColor),
                7, row);

        gridAdapter.setItems(dateList);

        remoteViews.removeAllViews(R.id.wrap_calendar);
        remoteViews.addView(R.id.wrap_calendar, gridAdapter);

        // The default tap intent is set first; the branches below may rebind the parent layout.
        remoteViews.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());

        // 可以进行点击跳转
        if (isPreview()) {
            // In edit mode the tap goes to onClick, which overrides the intent set just above.
            LaunchHelper.bindLaunch(remoteViews, R.id.parent_layout);
        } else {
            // This is the same "launch" key that onClick reads.
            String name = settings.get("launch", String.class, null);
            // With no launch target, the parent keeps getClickIntent; with one, LaunchHelper binds
            // the tap instead.
            if (TextUtils.isEmpty(name)) {
                remoteViews.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());
            } else {
                LaunchHelper.bindLaunch(remoteViews, R.id.parent_layout);
            }
        }

        return remoteViews;
    }
}
