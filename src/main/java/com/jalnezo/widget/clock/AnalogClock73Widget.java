/*
 * Draws an analog clock widget whose hand colour, hand size and padding come from settings, and
 * routes a tap on the whole widget. buildRemoteViews chooses the tap binding from the "launch"
 * setting, and onClick reads that same key. A non-empty value launches that target, while an empty
 * one falls back to launchDefault.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.AccentColorItem;
import unnamed.AnalogClock73SettingsPage;
import unnamed.AnalogHandView;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.ClockHandView;
import unnamed.ClockLayoutView;
import unnamed.ColorUtils2;
import unnamed.FontSizeItem2;
import unnamed.FontSizeRangeItem;
import unnamed.ParentLayoutView;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RowTextView;
import unnamed.RandomRange;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(widgetId = 73, needWidth = 2, needHeight = 2, previewWidth = 2, previewHeight = 2, widgetName = "时钟#3", searchId = 1073, widgetDescription = "")
@WidgetBinding(AnalogClock73SettingsPage.class)
public class AnalogClock73Widget extends BaseClockWidget {
    public AnalogClock73Widget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent targetIntent, int id) {
        RandomRange settings = getSettings();
        // Only parent_layout is handled, and other ids do nothing.
        if (id == R.id.parent_layout) {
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
        // Saves a background radius of 0 into args.settings before rendering. The change stays in
        // that settings object.
        BgRadiusSeekbarFeature.saveRadius(args.settings, 0);
        return createView(args);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        // The hand colour falls back to the render text colour at full alpha 255 when no accent is
        // set. The hand size defaults to 46 and the clock padding defaults to 0 dp.
        int handColor = AccentColorItem.getAccentColor(settings, args.textColor, 255);
        int fontSize = FontSizeRangeItem.getSize(settings, 46);
        int clockPaddingDp = FontSizeItem2.getFontSize(settings, 0);
        RemoteItemView mainView = new RemoteItemView(this, R.layout.appwidget_clock_card_analog_73);
        RowTextView clickLayer = new ParentLayoutView(mainView, R.id.parent_layout);
        BackgroundImageHolder bgIcon = new BackgroundImageHolder(mainView, R.id.bg_img);
        ClockHandView clockView = new AnalogHandView(mainView, R.id.analog_hour);

        RowTextView iconFrame = new ClockLayoutView(mainView, R.id.analog_clock_layout);
        // The background is drawn from args with the same fixed arguments the other clock layouts
        // here pass.
        bgIcon.applyBackground(args, 16777215, 255, 15);
        clockView.setTextColor(handColor);
        clockView.setTextSize(fontSize);
        // The padding is converted from dp to pixels before it is applied to the clock frame; with
        // the default of 0 dp no padding is added.
        iconFrame.setPadding(ColorUtils2.dpToPx(context, clockPaddingDp));


        // Preview gets a bare Intent. In a live widget, an empty "launch" setting binds the base
        // pending intent from getClickIntent(). A set one puts a bare Intent on parent_layout,
        // which is the id for which onClick launches the stored target.
        if (isPreview()) {
            Intent defaultIntent = new Intent();
            clickLayer.remoteViews.setClickIntent(clickLayer.viewId, defaultIntent);
        } else {
            String launch = settings.get("launch", String.class, null);
            if (TextUtils.isEmpty(launch)) {
                clickLayer.setClickPendingIntent(getClickIntent());
            } else {
                Intent defaultIntent = new Intent();
                clickLayer.remoteViews.setClickIntent(clickLayer.viewId, defaultIntent);
            }
        }
        return mainView;
    }
}
