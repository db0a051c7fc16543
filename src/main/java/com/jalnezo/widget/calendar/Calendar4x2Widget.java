/*
 * Renders a 4x2 home-screen widget that shows today's events from CalendarProvider above a month
 * grid, with a weekday header and a large month number. The constructor redraws on date changes.
 * onStart and onResume register a ContentObserver on the chosen calendar URI once permission
 * exists, and onStop unregisters it, so edits to the calendar also trigger refresh.
 * buildRemoteViews reads every style value from the settings and picks an event layout by event
 * count. It then turns MonthGridBuilder's cells into CalendarDayItem models that a
 * CalendarGridAdapter lays out seven per row. Taps on the main layout reach onClick, which opens a
 * calendar app or reports the missing permission.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.xxxlin.core.utils.ToastUtils;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AccentColorItem;
import unnamed.CalendarAppLauncher;
import com.nlf.calendar.Solar;
import unnamed.CalendarDayItem;
import unnamed.CalendarEvent;
import unnamed.CalendarGridAdapter;
import unnamed.CalendarProvider;
import unnamed.CalendarWidgetConfig;
import unnamed.ColorBlender;
import unnamed.ColorUtils;
import unnamed.DayCellFactory;
import unnamed.EmptyEventView;
import unnamed.FirstDayOfWeekSetting;
import unnamed.FontSizeItem2;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.GravitySetting;
import unnamed.MonthGridBuilder;
import unnamed.NextButtonItem;
import unnamed.PaddingSetting;
import unnamed.RandomRange;
import unnamed.ReceiverRegistry;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3( previewWidth = 4, previewHeight = 2, widgetName = "日历日程#2", searchId = 1097,
        widgetId = 97,widgetDescription = "", tags = {"日历", "事件", "日程"})
@WidgetBinding(CalendarWidgetConfig.class)
public class Calendar4x2Widget extends BaseClockWidget {

    // Indexed Sunday = 0 through Saturday = 6; the header loop rotates this array by the first-day
    // offset instead of reordering it.
    public static String[] weekdayNames = {"日", "一", "二", "三", "四", "五", "六"};
    // Header cells from left to right; position i here receives weekdayNames[(i + firstDay) % 7].
    public static int[] weekTextViewIds = {
            R.id.week_tv_1, R.id.week_tv_2, R.id.week_tv_3, R.id.week_tv_4, R.id.week_tv_5, R.id.week_tv_6, R.id.week_tv_7,
    };

    // Stays null while calendar permission is missing, so onResume can tell that no
    // observer has been registered yet.
    public ContentObserver dataObserver;

    public Calendar4x2Widget(Context context, int spellId) {
        super(context, spellId);
        // Redraws when the date rolls over, so the highlighted day and today's events move to the
        // new date.
        ReceiverRegistry.INSTANCE.register(new IntentFilter(Intent.ACTION_DATE_CHANGED), new ReceiverRegistry.Listener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a date-change intent triggers the redraw.
                if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                    refresh();
                }
            }
        });
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Without calendar permission, launchDefault is called with the calendar design title and
        // a toast explains why; the early return skips opening any calendar app.
        if (!CalendarProvider.hasPermission(context)) {
            launchDefault(context, context.getString(R.string.design_calendar));
            ToastUtils.show(R.string.calendar_permissions_are_not_authorized);
            return;
        }

        // openCalendarApp returns false when no app could be opened, and only that case shows the
        // failure toast.
        if (!CalendarAppLauncher.openCalendarApp(context)) {
            ToastUtils.show(R.string.open_calendar_app_fail);
        }
    }

    @Override
    public void onStart(RandomRange settings) {
        // The observer is built only when permission is granted; otherwise dataObserver stays null
        // and onResume tries again later.
        if (CalendarProvider.hasPermission(context)) {
            // The handler is bound to the main looper, so onChange and the refresh it calls run on
            // the main thread.
            dataObserver = new ContentObserver(new Handler(android.os.Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    refresh();
                }
            };

            // Uses the same "calendar_data_source" key and "mfr" default as buildRemoteViews, so
            // the observed URI is the one whose events are shown.
            Uri calendarUri = CalendarProvider.buildUri(getSettings().get("calendar_data_source", String.class, "mfr"));
            CalendarProvider.registerObserver(context, calendarUri, false, dataObserver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers the case where permission was never granted during onStart or
        // onResume, so no observer was registered.
        if (dataObserver != null) {
            CalendarProvider.unregisterObserver(context, dataObserver);
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // Uses the app context from UsageStatsUtils instead of args.context.
        ScalableImageView view = new ScalableImageView(UsageStatsUtils.getAppContext());
        // CENTER_TOP_CROP keeps the top edge of the preview image when it is scaled to fill the
        // view.
        view.setScalableType(ScalableType.CENTER_TOP_CROP);

        if (args.isNight) {
            view.setImageResource(R.drawable.appwidget_calendar_4x2_preview_night);
        } else {
            view.setImageResource(R.drawable.appwidget_calendar_4x2_preview);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers permission granted after onStart; the null check keeps a second observer from
        // being registered while the first still exists.
        if (dataObserver == null && CalendarProvider.hasPermission(context)) {
            dataObserver = new ContentObserver(new Handler(android.os.Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    refresh();
                }
            };

            Uri calendarUri = CalendarProvider.buildUri(getSettings().get("calendar_data_source", String.class, "mfr"));
            CalendarProvider.registerObserver(context, calendarUri, false, dataObserver);
        }
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;

        // In night mode the accent is written into the settings before getAccentColor reads them
        // below.
        if (args.isNight) {
            AccentColorItem.applyAccent(settings, 0xe6dc4d0e);
        }

        int textColor = ColorUtils.getTextColor(args);
        int secondTextColor = textColor;
        // Caps the secondary color's alpha at 0x99 (153) and keeps its RGB; for example,
        // 0xFF333333 becomes 0x99333333, while 0x80333333 stays unchanged.
        if (Color.alpha(textColor) > 153) {
            secondTextColor = 0x00ffffff & textColor | 0x99000000;
        }

        // The color and alpha given here apply only when the settings hold no accent of their own.
        int accentColor = AccentColorItem.getAccentColor(settings, 0xdc4d0e, 230);
        RemoteItemView remoteViews = new RemoteItemView(this, R.layout.appwidget_calendar_4x2);

        // 存放星期日期的背景View
        BackgroundImageHolder weekBgHolder = new BackgroundImageHolder(remoteViews, R.id.week_bg_layout);

        // Top-left is the default alignment of the content inside the parent layout.
        int gravity = GravitySetting.load(settings, Gravity.TOP | Gravity.LEFT);
        remoteViews.setInt(R.id.parent_layout, "setGravity", gravity);

        Point widgetSize = args.size;
        // The background image is sized to the widget's current pixel size from args.size.
        remoteViews.setBackgroundImage(R.id.bg_img, args.context, settings, widgetSize.x, widgetSize.y,
                0xffffff, 255, 15, -1.0F, 0, false);

        RemoteViews eventViews = null;
        // Events are queried only with permission; otherwise EmptyEventView shows the permission
        // message in the event area.
        if (CalendarProvider.hasPermission(context)) {
            Uri calendarUri = CalendarProvider.buildUri(settings.get("calendar_data_source", String.class, "mfr"));
            ArrayList<CalendarEvent> events = CalendarProvider.queryEvents(context, calendarUri);

            // Each event count has its own layout: zero shows the no-event text, one or two show
            // title and time rows, and three or more show two rows plus a summary line.
            switch (events.size()) {
                case 0:
                    eventViews = new RemoteItemView(this, R.layout.appwidget_calendar_4x2_item_0);
                    eventViews.setTextViewText(R.id.item_title1, context.getString(R.string.today_not_event));
                    eventViews.setTextColor(R.id.item_title1, textColor);
                    break;

                case 1:
                    eventViews = new RemoteItemView(this, R.layout.appwidget_calendar_4x2_item_1);
                    eventViews.setTextViewText(R.id.item_title1, events.get(0).getTitle());
                    eventViews.setTextColor(R.id.item_title1, textColor);
                    eventViews.setTextViewText(R.id.item_time1, events.get(0).getTime());
                    eventViews.setTextColor(R.id.item_time1, secondTextColor);
                    break;

                case 2:
                    eventViews = new RemoteItemView(this, R.layout.appwidget_calendar_4x2_item_2);
                    eventViews.setTextViewText(R.id.item_title1, events.get(0).getTitle());
                    eventViews.setTextColor(R.id.item_title1, textColor);
                    eventViews.setTextViewText(R.id.item_time1, events.get(0).getTime());
                    eventViews.setTextColor(R.id.item_time1, secondTextColor);

                    eventViews.setTextViewText(R.id.item_title2, events.get(1).getTitle());
                    eventViews.setTextColor(R.id.item_title2, textColor);
                    eventViews.setTextViewText(R.id.item_time2, events.get(1).getTime());
                    eventViews.setTextColor(R.id.item_time2, secondTextColor);
                    break;

                // Covers three or more events; the third line formats the count not shown, e.g. 5
                // events gives 5 - 2 = 3 in today_have_n_event_format, drawn in the accent color.
                default:
                    eventViews = new RemoteItemView(this, R.layout.appwidget_calendar_4x2_item_3);
                    eventViews.setTextViewText(R.id.item_title1, events.get(0).getTitle());
                    eventViews.setTextColor(R.id.item_title1, textColor);
                    eventViews.setTextViewText(R.id.item_time1, events.get(0).getTime());
                    eventViews.setTextColor(R.id.item_time1, secondTextColor);

                    eventViews.setTextViewText(R.id.item_title2, events.get(1).getTitle());
                    eventViews.setTextColor(R.id.item_title2, textColor);
                    eventViews.setTextViewText(R.id.item_time2, events.get(1).getTime());
                    eventViews.setTextColor(R.id.item_time2, secondTextColor);

                    eventViews.setTextViewText(R.id.item_title3, String.format(Locale.getDefault(),
                            context.getString(R.string.today_have_n_event_format), events.size() - 2));
                    eventViews.setTextColor(R.id.item_title3, accentColor);
                    break;
            }
        } else {
            EmptyEventView emptyEventView = EmptyEventView.create(this);
            emptyEventView.textHolder.setText(context.getString(R.string.calendar_permissions_are_not_authorized));
            emptyEventView.textHolder.setTextColor(textColor);
            eventViews = emptyEventView.views;
        }

        // The container's existing children are cleared first, so only the rows chosen above
        // appear.
        remoteViews.removeAllViews(R.id.calendar_event_layout);
        remoteViews.addView(R.id.calendar_event_layout, eventViews);

        boolean isAddNextIcon = NextButtonItem.getValue(settings, false);
        int fontSize = FontSizeItem2.getFontSize(settings, 14);
        int padding = PaddingSetting.getPadding(settings, 8);
        int monthTextSize = settings.get("progress_2", int.class, 70);
        // 1 puts Monday first and 0 puts Sunday first; the same offset drives the header and the
        // grid builder.
        int firstDay = FirstDayOfWeekSetting.isMondayFirst(settings, false) ? 1 : 0;

        // The header strip's background is the text color at alpha 26, so it follows light and
        // dark text.
        weekBgHolder.setColor(ColorBlender.withAlpha(textColor, 26));
        for (int i = 0; i < 7; i++) {
            // With Monday first (firstDay = 1), i = 6 gives (6 + 1) % 7 = 0, so Sunday's name
            // lands in the last column.
            remoteViews.setTextViewText(weekTextViewIds[i], weekdayNames[(i + firstDay) % 7]);
            remoteViews.setTextColor(weekTextViewIds[i], textColor);
        }

        // Year and month come from the device's default time zone.
        Calendar calendar = Calendar.getInstance();

        // 构建日历数据
        ArrayList<CalendarDayItem> dateList = new ArrayList<>();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        MonthGridBuilder gridBuilder = new MonthGridBuilder();
        // Calendar.MONTH is zero-based and the builder takes a 1-based month, so January (0) is
        // passed as 1. The returned list may contain null entries for padding cells.
        List<Solar> calendarDayList = gridBuilder.buildMonthGrid(currentYear, currentMonth + 1,
                FirstDayOfWeekSetting.isMondayFirst(settings, false) ? 1 : 0);
        for (int i = 0, size = calendarDayList.size(); i < size; i++) {
            Solar day = calendarDayList.get(i);
            CalendarDayItem model;
            // Non-null cells become numbered days with their festival name and start-of-day
            // millis; null cells become blank placeholders flagged false.
            if (day != null) {
                long timestamp = day.getCalendar().getTime().getTime();
                String festivalName = gridBuilder.getFestivalName(day.getYear(), day.getMonth(), day.getDay());

                model = new CalendarDayItem(day.getDay() + "", festivalName, timestamp, 0, true);
            } else {
                model = new CalendarDayItem("", "", 0, 0, false);
            }
            dateList.add(model);
        }

        // Rounds up to whole weeks: 35 cells give 5 rows, 36 give 6.
        int rowCount = dateList.size() / 7;
        if (dateList.size() % 7 != 0) rowCount++;

        CalendarGridAdapter<CalendarDayItem> gridAdapter = new CalendarGridAdapter<CalendarDayItem>(
                this, new DayCellFactory(this, textColor, fontSize, padding, isAddNextIcon, accentColor),
                7, rowCount);

        gridAdapter.setItems(dateList);

        remoteViews.removeAllViews(R.id.wrap_calendar);
        remoteViews.addView(R.id.wrap_calendar, gridAdapter);

        // "MM" prints a zero-padded month, such as "03" for March. It is sized in sp from
        // "progress_2" (default 70) and drawn at alpha 51 as a faint backdrop.
        SimpleDateFormat monthSdf = new SimpleDateFormat("MM", Locale.getDefault());
        remoteViews.setTextViewTextSize(R.id.month_tv, TypedValue.COMPLEX_UNIT_SP, monthTextSize);
        remoteViews.setTextColor(R.id.month_tv, ColorBlender.withAlpha(textColor, 51));
        remoteViews.setTextViewText(R.id.month_tv, monthSdf.format(new Date()));

        // In preview, all three areas get empty intents. Otherwise only the parent layout gets
        // getClickIntent, which leads to onClick, and the event and grid areas keep empty intents.
        if (isPreview()) {
            remoteViews.setClickIntent(R.id.parent_layout, new Intent());
            remoteViews.setClickIntent(R.id.calendar_event_layout, new Intent());
            remoteViews.setClickIntent(R.id.wrap_calendar, new Intent());
        } else {
            remoteViews.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());
            remoteViews.setClickIntent(R.id.calendar_event_layout, new Intent());
            remoteViews.setClickIntent(R.id.wrap_calendar, new Intent());
        }

        return remoteViews;
    }
}
