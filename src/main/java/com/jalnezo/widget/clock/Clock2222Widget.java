/*
 * Renders a fixed-size 2x2 analog clock in a light or a dark layout, with AnalogClockBinder laying
 * out the clock over parent_layout. The boolean analog_2222_style picks both the layout and the
 * background colour, and a supplied colour forces it to false. createPreview stores a zero radius
 * and a dark background, then renders through createView. The one tap target either carries the
 * widget click intent or an empty intent, depending on the "launch" setting, which onClick also
 * reads.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.AnalogClockBinder;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.BackgroundItem;
import unnamed.BaseClockWidget;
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
import unnamed.Clock2222Fragment;

@WidgetInfo3(
        searchId = 1074,
        widgetId = 74,
        widgetName = "时钟#2", widgetDescription = "",
        previewWidth = 2, previewHeight = 2, needWidth = 2, needHeight = 2,
        canHorResize = false, canVerResize = false
)
@WidgetBinding(Clock2222Fragment.class)
public class Clock2222Widget extends BaseClockWidget {

    public Clock2222Widget(Context context, int widgetId) {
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
        // The zero radius and the dark background are written before createView, so the preview
        // shows them.
        BgRadiusSeekbarFeature.saveRadius(args.settings, 0);
        BackgroundItem.setColor(args.settings, 0xFF1A1A1B);
        return createView(args);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        // A supplied colour writes false into the settings object itself, so the dark layout is
        // always used when a colour is given.
        if (args.hasColor) {
            settings.put("analog_2222_style", Boolean.FALSE);
        }
        // Example: an unset style reads as false, which gives appwidget_clock_2222_dark and
        // DarkModeConfig.DARK_COLOR. A stored true gives the light layout and white.
        boolean light = settings.get("analog_2222_style", boolean.class, Boolean.FALSE);
        int layoutId = settings.get("analog_2222_style", boolean.class, Boolean.FALSE) ? R.layout.appwidget_clock_2222_light : R.layout.appwidget_clock_2222_dark;
        RemoteItemView remoteViews = new RemoteItemView(this, layoutId);

        RowTextView rowTextView = new AnalogClockBinder(remoteViews, R.id.parent_layout);
        int defaultColor = light ? Color.WHITE : DarkModeConfig.DARK_COLOR;
        // The colour argument comes from the style alone, not from BackgroundItem; settings is
        // passed separately.
        remoteViews.setBackgroundImage(R.id.bg_img, args.context, settings, args.size.x, args.size.y, defaultColor, 255, 15, -1.0f, 0, false);

        rowTextView.applyLayout(args.size, settings, true);

        // In preview, the binder's view gets an empty intent rather than the home-screen pending
        // intent.
        if (isPreview()) {
            Intent clickIntent = new Intent();
            rowTextView.remoteViews.setClickIntent(rowTextView.viewId, clickIntent);
        } else {
            // This is the same "launch" key that onClick reads. A null or empty value keeps
            // the widget click intent.
            String clickAction = settings.get("launch", String.class, null);
            if (TextUtils.isEmpty(clickAction)) {
                rowTextView.setClickPendingIntent(getClickIntent());
            } else {
                // A non-empty launch value binds an empty intent to the binder's view, the same as
                // in preview.
                Intent clickIntent = new Intent();
                rowTextView.remoteViews.setClickIntent(rowTextView.viewId, clickIntent);
            }
        }
        return remoteViews;
    }

}
