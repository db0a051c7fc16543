/*
 * Builds the remote views for a fixed 2x1 clock widget that shows the weekday beside the time, and
 * sends taps on its two blocks to their targets. buildRemoteViews reads colors, gravity, radius
 * and launch targets from the widget's settings. It formats the English weekday at build time and
 * loads a trapezoid bitmap synchronously through Glide for the weekday block. createPreview
 * adjusts the context and settings before inflating those views. A date-change callback,
 * registered in onStart and removed in onStop, rebuilds the views so the weekday advances, and
 * onClick reads the same "launch_" keys that buildRemoteViews checks when wiring clicks.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import com.bumptech.glide.request.target.Target;

import unnamed.AccentColorItem;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.ClickableRowView;
import unnamed.ColorBlender;
import unnamed.ColorSetting;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import unnamed.EnglishTextView;
import unnamed.GravitySetting;
import com.bumptech.glide.Glide;
import unnamed.LocalTextView;
import unnamed.ParentRowView;
import unnamed.RandomRange;
import unnamed.ReceiverRegistry;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RowTextView;
import unnamed.WeekClockSettingsPage;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

/**
 * Fixed 2x1 widget bound to WeekClockSettingsPage. It shows the weekday in English and local form on
 * an accent block, plus the hour and minute.
 */
@WidgetBinding(WeekClockSettingsPage.class)
@WidgetInfo3(canHorResize = false, previewWidth = 2, previewHeight = 1,
        needWidth = 2, needHeight = 1, canVerResize = false,
        widgetId = 75,
        searchId = 1075,
        widgetName = "星期与时间",
        widgetDescription = "")
public class WeekClockWidget extends BaseClockWidget {

    /**
     * The weekday text is computed only while building views, so a date change must trigger
     * refresh to advance it.
     */
    public final ReceiverRegistry.Callback dateChangedReceiver = new ReceiverRegistry.Callback() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An action other than ACTION_DATE_CHANGED, or a null action, is ignored, because
            // equals is called on the constant.
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                refresh();
            }
        }
    };

    public WeekClockWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Only the two block ids are handled; a tap routed here with any other viewId, such as the
        // parent layout's, falls through and does nothing.
        RandomRange settings = getSettings();

        // Key "launch_0" belongs to the weekday block and "launch_1" to the time block. A null or
        // empty value falls back to launchDefault.
        if (viewId == R.id.week_wrap) {
            var launch = settings.get("launch_" + 0, String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context, launch);
            } else {
                launchDefault(context, null);
            }
        } else if (viewId == R.id.time_wrap) {
            var launch = settings.get("launch_" + 1, String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context, launch);
            } else {
                launchDefault(context, null);
            }
        }
    }

    @Override
    public void onStart(RandomRange settings) {
        // The same callback instance is registered here and unregistered in onStop, so every start
        // must be matched by a stop.
        IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        ReceiverRegistry.INSTANCE.register(filter, dateChangedReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        ReceiverRegistry.INSTANCE.unregister(dateChangedReceiver);
    }

    @Override
    public View createPreview(WidgetRenderArgs ctx) {
        // Type 2 replaces ctx.context with the scaled appContext, so the build below and the apply
        // call both use it.
        if (ctx.type == 2) {
            Context appContext = UsageStatsUtils.appContext;
            UsageStatsUtils.applyScale(ctx.context, appContext, 620.0F);
            ctx.context = appContext;
        }

        // The radius is set to 0 in ctx.settings before building, because buildRemoteViews loads
        // bgRadius from those settings.
        BgRadiusSeekbarFeature.saveRadius(ctx.settings, 0);
        return buildRemoteViews(ctx).apply(ctx.context, null);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs ctx) {
        RandomRange settings = ctx.settings;
        if (ctx.hasColor) {
            ColorSetting.saveColor(settings, ctx.colorIndex, 0xff);
            // The accent default here is the same one that getAccentColor uses below, so a widget
            // without a stored accent gets the same color either way.
            AccentColorItem.applyAccent(settings, 0xFFAD3B, 0xff);
        }

        RemoteItemView rv = new RemoteItemView(this, R.layout.appwidget_clock_rect);
        RowTextView parentLayout = new ParentRowView(rv, R.id.parent_layout);

        BackgroundImageHolder bgImg = new BackgroundImageHolder(rv, R.id.bg_img);
        BackgroundImageHolder weekBg = new BackgroundImageHolder(rv, R.id.week_bg);

        RowTextView weekWrap = new ClickableRowView(rv, R.id.week_wrap);
        EnglishTextView week = new LocalTextView(rv, R.id.week);
        EnglishTextView weekEn = new EnglishTextView(rv, R.id.week_en);

        RowTextView timeWrap = new ClickableRowView(rv, R.id.time_wrap);
        EnglishTextView hour = new LocalTextView(rv, R.id.hour);
        BackgroundImageHolder splitPointTop = new BackgroundImageHolder(rv, R.id.split_point_top);
        BackgroundImageHolder splitPointBottom = new BackgroundImageHolder(rv, R.id.split_point_bottom);
        EnglishTextView minute = new LocalTextView(rv, R.id.minute);

        // bgRadius only shapes the left corners of the weekday block; the outer background below
        // gets its own fixed values.
        int bgRadius = BgRadiusSeekbarFeature.loadRadius(settings, 15);
        // Unlike the month widget, this background uses a fixed color 0xffffff and a fixed radius
        // of 15 rather than ctx.tintColor and bgRadius.
        bgImg.applyBackground(ctx, 0xffffff, 0xff, 15);

        parentLayout.setGravity(GravitySetting.load(settings, Gravity.CENTER));

        // "EEE" with Locale.US yields the English short weekday, for example "Mon", computed from
        // the time of this build.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.US);
        String weekEnName = sdf.format(new Date());
        weekEn.setText(weekEnName);

        int px = ColorUtils2.dpToPx(ctx.context, bgRadius);
        try {
            int height = ColorUtils2.dpToPx(ctx.context, 56);
            // get() waits on this thread for the decode. The height is fixed at 56 dp with the
            // drawable's original width, and only the top-left and bottom-left corners are rounded
            // by px; there is no CenterCrop or skipMemoryCache here, so Glide's memory cache may
            // serve the bitmap.
            Bitmap bitmap = Glide.with(ctx.context)
                    .asBitmap()
                    .load(R.drawable.appwidget_clock_drawable_rect_trapezoid)
                    .override(Target.SIZE_ORIGINAL, height)
                    .transform(new GranularRoundedCorners(px, 0, 0, px))
                    .submit()
                    .get();
            weekBg.setImageBitmap(bitmap);
        } catch (ExecutionException | InterruptedException e) {
            // If loading fails, weekBg receives no bitmap, but the accent color and the rest of
            // the views are still set.
            e.printStackTrace();
        }

        weekBg.setColor(AccentColorItem.getAccentColor(settings, 0xFFAD3B, 0xff));

        // The weekday's local and English texts share the color derived from ctx, separate from
        // the hour and minute color.
        int weekTxtColor = ColorUtils.getTextColor(ctx);
        week.setTextColor(weekTxtColor);
        weekEn.setTextColor(weekTxtColor);

        int clockTextColor = ColorSetting.loadColor(settings, ctx.colorIndex, 0xff);

        int splitPointColor = clockTextColor;
        // With alpha above 127 the split points drop to alpha 127: a color at 255 becomes 127,
        // while a color at 90 keeps 90.
        if (Color.alpha(clockTextColor) > 127) {
            splitPointColor = ColorBlender.withAlpha(clockTextColor, 127);
        }

        hour.setTextColor(clockTextColor);
        minute.setTextColor(clockTextColor);
        splitPointTop.setColor(splitPointColor);
        splitPointBottom.setColor(splitPointColor);

        // Preview gives all three views an empty click intent for their ids rather than any
        // pending intent.
        if (isPreview()) {
            parentLayout.remoteViews.setClickIntent(parentLayout.viewId, new Intent());

            weekWrap.remoteViews.setClickIntent(weekWrap.viewId, new Intent());

            timeWrap.remoteViews.setClickIntent(timeWrap.viewId, new Intent());
        } else {
            // Outside preview the parent layout always uses getClickIntent, and each block follows
            // whether its launch key is empty.
            parentLayout.setClickPendingIntent(getClickIntent());

            // A block with no stored target uses the default pending intent. One with a target
            // gets a click intent for its view id, which onClick handles.
            String launch_0 = settings.get("launch_" + 0, String.class, null);
            if (TextUtils.isEmpty(launch_0)) {
                weekWrap.setClickPendingIntent(getClickIntent());
            } else {
                weekWrap.remoteViews.setClickIntent(weekWrap.viewId, new Intent());
            }

            String launch_1 = settings.get("launch_" + 1, String.class, null);
            if (TextUtils.isEmpty(launch_1)) {
                timeWrap.setClickPendingIntent(getClickIntent());
            } else {
                timeWrap.remoteViews.setClickIntent(timeWrap.viewId, new Intent());
            }
        }

        return rv;
    }

}
