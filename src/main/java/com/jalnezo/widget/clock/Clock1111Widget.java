/*
 * Renders a fixed-size 2x2 analog clock in a light or a dark layout, with AnalogClockBinder laying
 * out the clock over parent_layout. buildRemoteViews picks the layout, draws the background at
 * args.size, lets the binder lay out for that size and binds the single tap target. createPreview
 * writes analog_1111_style false, a zero radius and a dark background into settings. It then
 * renders by applying the same remote views, so the preview follows the home-screen path.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.AnalogClockBinder;
import unnamed.BackgroundItem;
import unnamed.BaseClockWidget;
import unnamed.ClickActionItem;
import unnamed.ClockStyleHelper;
import unnamed.ColorUtils2;
import unnamed.DarkModeConfig;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RowTextView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;
import unnamed.Clock1111Fragment;

@WidgetInfo3(
        searchId = 1081,
        widgetId = 81,
        widgetName = "时钟#1", widgetDescription = "",
        previewWidth = 2, previewHeight = 2, needWidth = 2, needHeight = 2,
        canHorResize = false, canVerResize = false
)
@WidgetBinding(Clock1111Fragment.class)
public class Clock1111Widget extends BaseClockWidget {

    public Clock1111Widget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        RandomRange settings = getSettings();
        if (viewId == R.id.parent_layout) {
            // Only parent_layout taps are handled. A null or empty "launch" value falls back to
            // the default launch.
            String launch = settings.get("launch", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context, launch);
            } else {
                launchDefault(context, null);
            }
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        // These writes go into args.settings before buildRemoteViews reads them, so the preview is
        // rendered with them.
        settings.put("analog_1111_style", Boolean.FALSE);
        settings.put("bg_radius", 0);
        BackgroundItem.setColor(settings, 0xFF1A1A1B);
        return buildRemoteViews(args).apply(args.context, null);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        // A supplied colour writes false into analog_1111_style in the settings object itself, so
        // later reads of the style see false as well.
        if (args.hasColor) {
            settings.put("analog_1111_style", Boolean.FALSE);
        }
        boolean light = ClockStyleHelper.isLight(settings);
        int layoutId = ClockStyleHelper.isLight(settings) ? R.layout.appwidget_clock_1111_light : R.layout.appwidget_clock_1111_dark;
        RemoteItemView remoteViews = new RemoteItemView(this, layoutId);

        RowTextView rowTextView = new AnalogClockBinder(remoteViews, R.id.parent_layout);
        // The style picks the fallback background colour: white for light and
        // DarkModeConfig.DARK_COLOR otherwise. It is passed to BackgroundItem.get, so a stored
        // background colour can replace it.
        int defaultColor = light ? Color.WHITE : DarkModeConfig.DARK_COLOR;
        remoteViews.setBackgroundImage(R.id.bg_img, args.context, settings, args.size.x, args.size.y, BackgroundItem.get(settings, defaultColor), 255, 15, -1.0f, 0, false);

        // The binder lays out for args.size, the same size the background was drawn at.
        rowTextView.applyLayout(args.size, settings, true);

        if (isPreview()) {
            Intent clickIntent = new Intent();
            rowTextView.remoteViews.setClickIntent(rowTextView.viewId, clickIntent);
        } else {
            // An empty launch target binds getClickIntent through the binder. A non-empty one
            // binds an empty intent to the binder's view, the same as in preview.
            String clickAction = ClickActionItem.getLaunchTarget(settings);
            if (TextUtils.isEmpty(clickAction)) {
                rowTextView.setClickPendingIntent(getClickIntent());
            } else {
                Intent clickIntent = new Intent();
                rowTextView.remoteViews.setClickIntent(rowTextView.viewId, clickIntent);
            }
        }
        return remoteViews;
    }

}
