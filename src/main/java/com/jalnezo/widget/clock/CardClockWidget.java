/*
 * Renders a card-style desktop clock in one fixed layout: a large time line and a date area
 * holding the date and the weekday. buildRemoteViews derives all three text sizes from one stored
 * size and applies one text colour and one time-zone value to each line. Taps are split three
 * ways, across the card background, the time and the date area, and the last two each have their
 * own launch setting. onClick routes by the view ID that buildRemoteViews bound. createPreview
 * seeds settings and then renders through createView.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.BackgroundImageItem;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.BaseClockWidget;
import unnamed.CardClockFragment;
import unnamed.ClickDateItem;
import unnamed.ClickTimeItem;
import unnamed.ClockItem;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.FontSizeItem;
import unnamed.FontSizeRangeItem;
import unnamed.LaunchHelper;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        searchId = 1046,
        widgetId = 46,
        widgetName = "桌面时间#6", widgetDescription = "",
        previewWidth = 4, previewHeight = 2, needWidth = 2, needHeight = 2
)
@WidgetBinding(CardClockFragment.class)
public class CardClockWidget extends BaseClockWidget {

    public CardClockWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        RandomRange settings = getSettings();
        if (viewId == R.id.parent_layout) {
            launchDefault(context, null);
        } else if (viewId == R.id.clock_tv) {
            // The time reads "launch_0" and the date area reads "launch_1". A null or empty value
            // in either falls back to the default launch.
            String launch = settings.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context, launch);
            } else {
                launchDefault(context, null);
            }
        } else if (viewId == R.id.date_area_layout) {
            String launch = settings.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context, launch);
            } else {
                launchDefault(context, null);
            }
        }
    }

    /**
     * The corner radius is forced to 0 for every preview. Alpha 0x30 and white text are seeded
     * only when no colour is supplied. All of these are written before createView, so the
     * preview reflects them.
     */
    @Override
    public View createPreview(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        BgRadiusSeekbarFeature.saveRadius(settings, 0);
        if (!args.hasColor) {
            BackgroundImageItem.saveAlpha(settings, 0x30);
            FontSizeItem.setColor(settings, 0xFFFFFF);
        }
        return createView(args);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        RemoteItemView remoteViews = new RemoteItemView(this, R.layout.appwidget_clock_card);
        remoteViews.setBackgroundImage(R.id.bg_img, args, false);
        remoteViews.applyParentStyle(R.id.parent_layout, args);

        int textColor = ColorUtils.getTextColor(args);
        // One stored size drives all three lines. With the fallback of 14, the time is 24 dip, the
        // date 14 dip and the weekday 12 dip. Dip units do not follow the system font scale.
        int fontSize = FontSizeRangeItem.getSize(settings, 14);
        remoteViews.setTextColor(R.id.clock_tv, textColor);
        remoteViews.setTextViewTextSize(R.id.clock_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize + 10);

        remoteViews.setTextColor(R.id.date_tv, textColor);
        remoteViews.setTextViewTextSize(R.id.date_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize);

        remoteViews.setTextColor(R.id.week_tv, textColor);
        remoteViews.setTextViewTextSize(R.id.week_tv, TypedValue.COMPLEX_UNIT_DIP, fontSize - 2);

        // The value from ClockItem.getFormat is passed as the time zone to all three text views,
        // so they always share one zone.
        String timeZone = ClockItem.getFormat(settings);
        remoteViews.setTimeZone(R.id.clock_tv, timeZone);
        remoteViews.setTimeZone(R.id.date_tv, timeZone);
        remoteViews.setTimeZone(R.id.week_tv, timeZone);

        // In preview, all three tap targets get empty intents rather than the home-screen pending
        // intent.
        if (isPreview()) {
            remoteViews.setClickIntent(R.id.parent_layout, new Intent());
            remoteViews.setClickIntent(R.id.clock_tv, new Intent());
            remoteViews.setClickIntent(R.id.date_area_layout, new Intent());
        } else {
            // The background always binds the widget click intent, matching onClick's default
            // launch for parent_layout.
            remoteViews.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());
            // The time and the date area decide independently. An empty action binds
            // getClickIntent, the same pending intent as the background, and any other value hands
            // the view to LaunchHelper.bindLaunch.
            String clickAction0 = ClickTimeItem.getClockAction(settings);
            if (TextUtils.isEmpty(clickAction0)) {
                remoteViews.setOnClickPendingIntent(R.id.clock_tv, getClickIntent());
            } else {
                LaunchHelper.bindLaunch(remoteViews, R.id.clock_tv);
            }
            String clickAction1 = ClickDateItem.getDateAction(settings);
            if (TextUtils.isEmpty(clickAction1)) {
                remoteViews.setOnClickPendingIntent(R.id.date_area_layout, getClickIntent());
            } else {
                LaunchHelper.bindLaunch(remoteViews, R.id.date_area_layout);
            }
        }
        return remoteViews;
    }

}
