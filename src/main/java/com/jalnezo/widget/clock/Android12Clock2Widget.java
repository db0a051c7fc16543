/*
 * Draws an analog clock in one of eight coloured layouts chosen by the "clock_style" setting, and
 * routes a tap on the whole widget. buildRemoteViews picks the layout, applies background and
 * padding, and binds the tap from the "launch" setting. onClick reads the same key for
 * parent_layout and launches that target, or the default one when the value is empty.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.Android12Clock2SettingsPage;
import unnamed.BackgroundImageHolder;
import unnamed.BackgroundImageItem;
import unnamed.BaseClockWidget;
import unnamed.ClockLayoutView;
import unnamed.ColorUtils2;
import unnamed.FontSizeItem2;
import unnamed.NextButtonItem;
import unnamed.ParentLayoutView;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RowTextView;
import unnamed.RandomRange;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(widgetId = 71, needWidth = 2, needHeight = 2, previewWidth = 2, previewHeight = 2, widgetName = "安卓12模拟时钟#2", searchId = 1071, widgetDescription = "")
@WidgetBinding(Android12Clock2SettingsPage.class)
public class Android12Clock2Widget extends BaseClockWidget {
    public Android12Clock2Widget(Context context, int widgetId) {
        super(context, widgetId);
    }
    
    @Override
    public void onClick(Context context, Intent targetIntent, int id) {
        RandomRange settings = getSettings();
        // Only parent_layout is handled, and an empty or missing "launch" value falls back to
        // launchDefault.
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
        // Writes a background alpha of 0 into args.settings, so the preview is built with that
        // value.
        BackgroundImageItem.saveAlpha(args.settings, 0);
        return createView(args);
    }
    
    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        // A supplied colour stores dark=true in settings. The layout choice below reads
        // clock_style, not that flag.
        if (args.hasColor) {
            NextButtonItem.setDark(settings, true);
        }
        
        // Values 1 to 7 select the coloured variants. A value of 0, a missing value and any other
        // number, such as 8 or -1, fall to the black layout; for example, 3 gives the brown
        // layout.
        int layoutRes = switch (settings.get("clock_style", int.class, 0)) {
            case 1 -> R.layout.appwidget_clock_card_analog_android12_2_white;
            case 2 -> R.layout.appwidget_clock_card_analog_android12_2_blue;
            case 3 -> R.layout.appwidget_clock_card_analog_android12_2_brown;
            case 4 -> R.layout.appwidget_clock_card_analog_android12_2_green;
            case 5 -> R.layout.appwidget_clock_card_analog_android12_2_pink;
            case 6 -> R.layout.appwidget_clock_card_analog_android12_2_purple;
            case 7 -> R.layout.appwidget_clock_card_analog_android12_2_yellow;
            default -> R.layout.appwidget_clock_card_analog_android12_2_black;
        };
        
        RemoteItemView mainView = new RemoteItemView(this, layoutRes);
        RowTextView clickLayer = new ParentLayoutView(mainView, R.id.parent_layout);
        BackgroundImageHolder bgIcon = new BackgroundImageHolder(mainView, R.id.bg_img);
        RowTextView iconFrame = new ClockLayoutView(mainView, R.id.analog_clock_layout);
        bgIcon.applyBackground(args, 16777215, 255, 15);
        
        // The clock padding defaults to 8 dp when unset.
        int clockPaddingDp = FontSizeItem2.getFontSize(settings, 8);
        iconFrame.setPadding(ColorUtils2.dpToPx(context, clockPaddingDp));
        // Preview gets a bare Intent. In a live widget, an empty "launch" setting binds the base
        // pending intent from getClickIntent(), and a set one puts a bare Intent on parent_layout,
        // the id onClick handles.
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
