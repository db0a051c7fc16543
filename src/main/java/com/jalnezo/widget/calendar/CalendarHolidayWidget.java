/*
 * Renders a calendar card with a grid for the current month beside a panel that shows either
 * today's lunar date with a weekday emoji or up to three holidays from HolidayProvider, chosen by
 * the "boolean_2" setting. The constructor subscribes to date-change broadcasts so the card is
 * rebuilt when the day rolls over. buildRemoteViews reads every setting from the render args and
 * assembles a new view tree on each call. onClick reads the "launch" setting and opens that
 * package when the calendar area is tapped.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.nlf.calendar.util.LunarUtil;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.HolidayCellFactory;
import unnamed.ColorSetting;
import unnamed.Holiday;
import unnamed.MonthGridBuilder;
import unnamed.CalendarSettingsPage;
import java.util.TimeZone;
import unnamed.RemoteItemView;
import unnamed.HolidayProvider;
import unnamed.CalendarDayItem;
import unnamed.ColorUtils;
import com.nlf.calendar.Lunar;
import unnamed.FontSizeItem2;
import unnamed.WidgetBinding;
import unnamed.PaddingSetting;
import com.nlf.calendar.Solar;
import unnamed.ReceiverRegistry;
import unnamed.HolidayRowFactory;
import unnamed.ColorUtils2;
import unnamed.RemoteWidgetView;
import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.RandomRange;
import unnamed.WidgetRenderArgs;
import unnamed.CalendarGridAdapter;
import unnamed.NextButtonItem;
import unnamed.FirstDayOfWeekSetting;

// 假期信息
@WidgetBinding(CalendarSettingsPage.class)
@WidgetInfo3(widgetId = 61, widgetName = "日历", widgetDescription = "", previewWidth = 4, previewHeight = 2, tags = {"日历", "节日", "假期"}, searchId = 1061)
public class CalendarHolidayWidget extends BaseClockWidget {

    // Sunday-first day names: index 0 is Sunday and 6 is Saturday; the header loop rotates into
    // this array by the first-day offset.
    public static String[] weekNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    public static int[] weekTextViewIds = new int[]{R.id.week_tv_1, R.id.week_tv_2, R.id.week_tv_3, R.id.week_tv_4, R.id.week_tv_5, R.id.week_tv_6, R.id.week_tv_7};
    // Ordered so Calendar.DAY_OF_WEEK minus one picks the entry: Sunday (1) gives index 0, the
    // week_7 emoji, and Monday (2) gives index 1, the week_1 emoji.
    public static int[] weekEmojiIds = new int[]{R.drawable.img_week_7_emoji, R.drawable.img_week_1_emoji, R.drawable.img_week_2_emoji
            , R.drawable.img_week_3_emoji, R.drawable.img_week_4_emoji, R.drawable.img_week_5_emoji
            , R.drawable.img_week_6_emoji};

    public CalendarHolidayWidget(Context context, int widgetId) {
        super(context, widgetId);
        // Rebuilds the widget whenever the system date changes, so the grid, month label and today
        // panel follow the new day.
        ReceiverRegistry.INSTANCE.register(new IntentFilter(Intent.ACTION_DATE_CHANGED), new ReceiverRegistry.OnReceiveListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Re-checks the action so that only a date change triggers refresh.
                if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                    refresh();
                }
            }
        });

    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        RandomRange settings = getSettings();

        if (viewId == R.id.calendar_layout) {
            // The default is null; TextUtils.isEmpty treats null and "" alike, so nothing is
            // launched until a package has been configured.
            String launchPackage = settings.get("launch", String.class, null);
            if (!TextUtils.isEmpty(launchPackage)) {
                ColorUtils2.launchTarget(context, launchPackage);
            }
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs renderInfo) {
        // The preview is a static image picked by night mode and cropped to fill, not a live
        // rendering of the layout.
        ImageView iv = new ImageView(UsageStatsUtils.getAppContext());
        iv.setImageResource(renderInfo.isNight ? R.drawable.appwidget_calendar_holiday_preview_night
                : R.drawable.appwidget_calendar_holiday_preview);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs renderInfo) {
        RandomRange settings = renderInfo.settings;
        int layoutId = R.layout.appwidget_calendar_holiday_card;
        RemoteItemView rv = new RemoteItemView(this, layoutId);

        Point size = renderInfo.size;
        // The background is sized to the render size passed in, so it matches the current widget
        // cell dimensions.
        rv.setBackgroundImage(R.id.bg_img, renderInfo.context, renderInfo.settings, size.x, size.y, 0xffffff, 0xff, 15, -1, 0, false);

        // This style flag defaults to true here and is handed to the cell factory with the colour,
        // font size and padding.
        boolean 默认样式 = NextButtonItem.getValue(settings, true);

        int 字体 = FontSizeItem2.getFontSize(settings, 14);
        int 间距 = PaddingSetting.getPadding(settings, 8);

        int 主体颜色 = ColorUtils.getTextColor(renderInfo);

        // Default is 70, applied as an SP size for the month number.
        int 月份字体大小 = settings.get("progress_2", int.class, 70);
        int 月份颜色 = ColorSetting.loadColor(settings, 0x607D8B, 51);
        boolean startOnMonday = FirstDayOfWeekSetting.isMondayFirst(settings, false);
        // Offset into weekNames: 0 keeps Sunday first, and 1 shifts every header one place so
        // Monday comes first.
        int firstDayOfWeek = startOnMonday ? 1 : 0;

        // 遍历星期标题
        for (int i = 0; i < 7; i++) {
            // With Monday first, i=0 reads weekNames[1] ("一") and i=6 wraps to weekNames[0] ("日").
            rv.setTextViewText(weekTextViewIds[i], weekNames[(i + firstDayOfWeek) % 7]);
            rv.setTextColor(weekTextViewIds[i], 主体颜色);
        }

        // 获取当前日期
        Calendar calendar = Calendar.getInstance();

        // 获取日历数据
        List<CalendarDayItem> calendarItems = new ArrayList<>();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        MonthGridBuilder monthGridBuilder = new MonthGridBuilder();
        // Calendar.MONTH is zero-based, so adding one gives the 1–12 month; the same first-day
        // flag keeps the grid columns aligned with the header.
        List<Solar> days = monthGridBuilder.buildMonthGrid(year, month + 1, startOnMonday ? 1 : 0);
        for (int i = 0; i < days.size(); i++) {
            Solar day = days.get(i);
            CalendarDayItem item;
            // Null entries in the grid list are padding cells; they become blank items with empty
            // text and a zero timestamp.
            if (day != null) {
                // Each real day shows its day number, the builder's festival name for that date as
                // a label, and the date's epoch milliseconds.
                item = new CalendarDayItem(day.getDay() + "", monthGridBuilder.getFestivalName(day.getYear(), day.getMonth(), day.getDay()), day.getCalendar().getTime().getTime(), 0, true);
            } else {
                item = new CalendarDayItem("", "", 0, 0, false);
            }
            calendarItems.add(item);
        }


        // Ceiling division into weeks: 35 items give 5 rows and 36 give 6.
        int row = calendarItems.size() / 7;
        if (calendarItems.size() % 7 != 0) {
            row += 1;
        }


        // 添加日历
        CalendarGridAdapter calendarGridAdapter = new CalendarGridAdapter(this, new HolidayCellFactory(this, 主体颜色, 字体, 间距, 默认样式, settings), 7, row);
        calendarGridAdapter.setItems(calendarItems);
        // Clears the container first so it holds only the grid built on this pass.
        rv.removeAllViews(R.id.wrap_calendar);
        rv.addView(R.id.wrap_calendar, calendarGridAdapter);


        long currentTimeMillis = System.currentTimeMillis();
        // The month label is read in GMT+8, while the grid above uses the
        // default zone.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        instance.setTimeInMillis(currentTimeMillis);
        instance.set(Calendar.MILLISECOND, 0);
        int year1 = instance.get(Calendar.YEAR);
        int month1 = instance.get(Calendar.MONTH);
        int day1 = instance.get(Calendar.DAY_OF_MONTH);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        int second = instance.get(Calendar.SECOND);

        rv.setTextViewTextSize(R.id.month_tv, TypedValue.COMPLEX_UNIT_SP, 月份字体大小);
        rv.setTextColor(R.id.month_tv, 月份颜色);
        // The month label is 1-based: a zero-based January (0) is shown as "1".
        rv.setTextViewText(R.id.month_tv, (String.valueOf(month1 + 1)));

        // When the flag is unset (the default), the holiday panel is shown instead of the lunar
        // panel.
        if (settings.get("boolean_2", boolean.class, false)) {
            rv.setViewVisibility(R.id.lunar_info_layout, View.VISIBLE);
            rv.setViewVisibility(R.id.holiday_info_layout, View.GONE);

            // 1. 要显示的图片数组
            int[] imageArray = weekEmojiIds;
            long timeInMillis1 = System.currentTimeMillis();
            Calendar instance2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            instance2.setTimeInMillis(timeInMillis1);
            instance2.set(Calendar.MILLISECOND, 0);
            int year2 = instance2.get(Calendar.YEAR);
            int month2 = instance2.get(Calendar.MONTH);
            int day2 = instance2.get(Calendar.DAY_OF_MONTH);
            int hour1 = instance2.get(Calendar.HOUR_OF_DAY);
            int minute1 = instance2.get(Calendar.MINUTE);
            int second1 = instance2.get(Calendar.SECOND);
            int dayOfWeek = instance2.get(Calendar.DAY_OF_WEEK);
            // Sunday (DAY_OF_WEEK 1) reads index 0, matching the order of weekEmojiIds.
            int value = imageArray[dayOfWeek - 1];
            rv.setImageViewResource(R.id.emoji_img, value);


            long todayTimeStamp = System.currentTimeMillis();

            //日期详情
            Lunar lunarDate = new Lunar(new Date(todayTimeStamp));
            rv.setTextColor(R.id.date_detail_tv, 主体颜色);
            String lunarMonthText = lunarDate.getMonthInChinese();
            String lunarDayText = lunarDate.getDayInChinese();
            // The year's stem and branch characters are read from the LunarUtil tables at the
            // library's index plus one.
            String yearText = LunarUtil.GAN[lunarDate.getYearGanIndex() + 1] + LunarUtil.ZHI[lunarDate.getYearZhiIndex() + 1];
            String dateDetail = lunarMonthText + "月" + lunarDayText
                    + "\n" + yearText + "年 " + LunarUtil.SHENGXIAO[lunarDate.getYearZhiIndex() + 1];
            rv.setTextViewText(R.id.date_detail_tv, dateDetail);
            rv.setTextColor(R.id.date_tv, 主体颜色);
        } else {
            rv.setViewVisibility(R.id.lunar_info_layout, View.GONE);
            rv.setViewVisibility(R.id.holiday_info_layout, View.VISIBLE);
            // Empties the holiday container so rows from a previous build are not repeated.
            rv.removeAllViews(R.id.holiday_info_context_layout);

            rv.setTextColor(R.id.holiday_title_tv, 主体颜色);
            List<Holiday> data = new HolidayProvider().getHolidays();
            // add counts the blank placeholder rows; it stays 3 when the list is empty, giving the
            // message row followed by three blank rows.
            int add = 3;
            if (data.isEmpty()) {

                HolidayRowFactory factory = HolidayRowFactory.create(this);
                factory.background.setColor(0xFFF44336);
                factory.title.setText("今年已无假期");
                factory.title.setTextColor(主体颜色);
                factory.date.setText("期待新的一年");
                factory.date.setTextColor(主体颜色);
                rv.addView(R.id.holiday_info_context_layout, factory.root);
            } else {
                // 1. 设置节点（前3个）
                if (data.size() > 3) {
                    add = 0;
                } else {
                    add = 3 - data.size();
                }
                for (int i = 0; i < 3 - add; i++) {
                    Holiday holiday = data.get(i);
                    HolidayRowFactory factory = HolidayRowFactory.create(this);
                    factory.background.setColor(0xFFF44336);
                    factory.title.setText(holiday.detail.name);
                    factory.title.setTextColor(主体颜色);
                    // The second line joins the holiday's date text with its length in days, e.g.
                    // "… 3天".
                    factory.date.setText(holiday.detail.dateText + " " + holiday.days + "天");
                    factory.date.setTextColor(主体颜色);
                    rv.addView(R.id.holiday_info_context_layout, factory.root);
                }
            }

            // 2. 补充空节点
            for (int i = 0; i < add; i++) {
                // A blank row keeps the factory's default content and only pads out the list.
                rv.addView(R.id.holiday_info_context_layout, HolidayRowFactory.create(this).root);
            }


        }

        // In preview both areas get empty intents; a live widget gives the parent the widget's
        // click intent while calendar_layout keeps an empty intent.
        if (isPreview()) {
            rv.setClickIntent(R.id.parent_layout, new Intent());
            rv.setClickIntent(R.id.calendar_layout, new Intent());
        } else {
            rv.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());
            rv.setClickIntent(R.id.calendar_layout, new Intent());
        }
        return rv;

    }

}
