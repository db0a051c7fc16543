/*
 * Draws an analog clock in a black or white layout and routes a tap on the whole widget.
 * buildRemoteViews picks the layout from the dark flag in settings, forcing the flag on when a
 * colour is supplied, then applies the background and padding and binds the tap. onClick handles
 * parent_layout by launching the "launch" setting or, when that is empty, the default target.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.BackgroundImageHolder;
import unnamed.BackgroundImageItem;
import unnamed.BaseClockWidget;
import unnamed.ClickActionItem;
import unnamed.ClockLayoutView;
import unnamed.ClockSettingsPage;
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

@WidgetInfo3(widgetId = 70, needWidth = 2, needHeight = 2, previewWidth = 2, previewHeight = 2, widgetName = "安卓12模拟时钟#1", searchId = 1070, widgetDescription = "")
@WidgetBinding(ClockSettingsPage.class)
public class Android12Clock1Widget extends BaseClockWidget {
    public Android12Clock1Widget(Context context, int widgetId) {
        super(context, widgetId);
    }
    
    @Override
    public void onClick(Context context, Intent targetIntent, int id) {
        RandomRange settings = getSettings();
        // A non-empty "launch" value goes to launchTarget, and an empty or missing one calls
        // launchDefault. Other ids are ignored.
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
        // Saves a background alpha of 0 into args.settings before the preview is built from it.
        BackgroundImageItem.saveAlpha(args.settings, 0);
        return createView(args);
    }
    
    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        // A supplied colour writes dark=true into settings, and the read below also defaults to
        // true. So the white layout appears only when settings hold false and no colour is given;
        // for example, hasColor true gives the black layout whatever was stored.
        if (args.hasColor) {
            NextButtonItem.setDark(settings, true);
        }
        boolean dark = NextButtonItem.getValue(settings, true);
        RemoteItemView mainView = new RemoteItemView(this, dark ? R.layout.appwidget_clock_card_analog_android12_black : R.layout.appwidget_clock_card_analog_android12_white);
        RowTextView clickLayer = new ParentLayoutView(mainView, R.id.parent_layout);
        BackgroundImageHolder bgIcon = new BackgroundImageHolder(mainView, R.id.bg_img);
        RowTextView iconFrame = new ClockLayoutView(mainView, R.id.analog_clock_layout);
        bgIcon.applyBackground(args, 16777215, 255, 15);
        
        // The clock padding defaults to 8 dp when unset.
        int clockPaddingDp = FontSizeItem2.getFontSize(settings, 8);
        iconFrame.setPadding(ColorUtils2.dpToPx(context, clockPaddingDp));
        if (isPreview()) {
            Intent defaultIntent = new Intent();
            clickLayer.remoteViews.setClickIntent(clickLayer.viewId, defaultIntent);
        } else {
            // The live binding is chosen by ClickActionItem.getLaunchTarget. An empty result gives
            // the base pending intent from getClickIntent(), otherwise parent_layout gets a bare
            // Intent. Preview always gets a bare Intent.
            String launch = ClickActionItem.getLaunchTarget(settings);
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
