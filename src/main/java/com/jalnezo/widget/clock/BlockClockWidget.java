/*
 * Draws a text clock with separate time, date and weekday views, all in one colour and one time
 * zone taken from settings, and gives the time and the date area their own tap actions.
 * buildRemoteViews binds each area either to the base click intent or to a launch binding,
 * depending on its configured action. onClick serves the two areas from the "launch_0" and
 * "launch_1" settings. createPreview builds an ordinary inflated view rather than remote views.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.clock.databinding.AppwidgetClockBlockPreviewBinding;

import unnamed.BaseClockWidget;
import unnamed.ClickDateItem;
import unnamed.ClickTimeItem;
import unnamed.ClockItem;
import unnamed.ClockTouchSettingsFragment;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RandomRange;
import unnamed.WidgetBinding;
import unnamed.LaunchHelper;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(widgetId = 31, needWidth = 2, needHeight = 1, previewWidth = 4, previewHeight = 1, widgetName = "桌面时间#5", searchId = 1031, widgetDescription = "")
@WidgetBinding(ClockTouchSettingsFragment.class)
public class BlockClockWidget extends BaseClockWidget {
    public BlockClockWidget(Context context, int widgetId) {
        super(context, widgetId);
    }
    
    @Override
    public void onClick(Context context, Intent targetIntent, int id) {
        RandomRange settings = getSettings();
        // clock_tv reads "launch_0" and date_area_layout reads "launch_1". Either one falls back
        // to launchDefault when its value is empty or missing, and other ids are ignored.
        if (id == R.id.clock_tv) {
            String launch = settings.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context, launch);
            } else {
                launchDefault(context, null);
            }
        } else if (id == R.id.date_area_layout) {
            String launch = settings.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context, launch);
            } else {
                launchDefault(context, null);
            }
        }
    }
    
    @Override
    public View createPreview(WidgetRenderArgs args) {
        // The preview is inflated from a view binding and coloured by hand rather than built
        // through buildRemoteViews.
        AppwidgetClockBlockPreviewBinding binding = AppwidgetClockBlockPreviewBinding.inflate(LayoutInflater.from(args.context));
        binding.bgImg.setImageResource(ColorUtils.getBackgroundRes(15));
        // With a colour, the text takes args.textColor and the background is tinted with
        // args.tintColor. Without one, text and tint are white and the background image alpha
        // drops to 48 of 255, about 19% opacity.
        if (args.hasColor) {
            binding.clockTv.setTextColor(args.textColor);
            binding.dateTv.setTextColor(args.textColor);
            binding.weekTv.setTextColor(args.textColor);
            binding.bgImg.setColorFilter(args.tintColor);
        } else {
            binding.clockTv.setTextColor(Color.WHITE);
            binding.dateTv.setTextColor(Color.WHITE);
            binding.weekTv.setTextColor(Color.WHITE);
            binding.bgImg.setColorFilter(Color.WHITE);
            binding.bgImg.setImageAlpha(48);
        }
        return binding.getRoot();
    }
    
    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        RemoteItemView remoteViews = new RemoteItemView(this, R.layout.appwidget_clock_block);
        remoteViews.setBackgroundImage(R.id.bg_img, args, false);
        // One text colour from ColorUtils.getTextColor(args) is shared by all three text views.
        int textColor = ColorUtils.getTextColor(args);
        remoteViews.setTextColor(R.id.clock_tv, textColor);
        remoteViews.setTextColor(R.id.date_tv, textColor);
        remoteViews.setTextColor(R.id.week_tv, textColor);
        // The time zone from settings goes to the clock, date and week views.
        String timeZone = ClockItem.getFormat(settings);
        remoteViews.setTimeZone(R.id.clock_tv, timeZone);
        remoteViews.setTimeZone(R.id.date_tv, timeZone);
        remoteViews.setTimeZone(R.id.week_tv, timeZone);
        // Preview binds bare Intents to both tap areas and skips the action lookups below.
        if (isPreview()) {
            remoteViews.setClickIntent(R.id.clock_tv, new Intent());
            remoteViews.setClickIntent(R.id.date_area_layout, new Intent());
        } else {
            // An empty action gives the default pending intent. A configured one is routed to
            // onClick, which launches it. Time and date are decided independently.
            if (TextUtils.isEmpty(ClickTimeItem.getClockAction(settings))) {
                remoteViews.setOnClickPendingIntent(R.id.clock_tv, getClickIntent());
            } else {
                LaunchHelper.bindLaunch(remoteViews, R.id.clock_tv);
            }
            if (TextUtils.isEmpty(ClickDateItem.getDateAction(settings))) {
                remoteViews.setOnClickPendingIntent(R.id.date_area_layout, getClickIntent());
            } else {
                LaunchHelper.bindLaunch(remoteViews, R.id.date_area_layout);
            }
        }
        return remoteViews;
    }
}
