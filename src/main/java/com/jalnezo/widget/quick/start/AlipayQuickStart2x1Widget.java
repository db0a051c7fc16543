/*
 * Renders a quick-launch widget with five layout variants. buildRemoteViews picks a layout by
 * style, attaches intents whose "_action" extra holds either the scan_the_code or the payment_code
 * string, and then sets a background and gravity that every variant shares. onClick reads
 * "_action" back and compares it with the same two strings, so builder and handler must use the
 * same resources.
 */
package com.jalnezo.widget.quick.start;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.quick.start.databinding.AppwidgetQuickStartAlipay2x14Binding;

import unnamed.Alipay2x1Variant1;
import unnamed.Alipay2x1Variant2;
import unnamed.Alipay2x1Variant3;
import unnamed.Alipay2x1Variant4;
import unnamed.Alipay2x1Variant5;
import unnamed.AlipayLauncher;
import unnamed.AlipayQuickStart2x1SettingsPage;
import unnamed.StyleItem;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.BaseClockWidget;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.DividerItem;
import unnamed.RemoteHolder;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetBinding(value = AlipayQuickStart2x1SettingsPage.class)
@WidgetInfo3(
        previewWidth = 2, previewHeight = 1,
        searchId = 1092, widgetId = 92, widgetName = "支付宝快捷启动#1", widgetDescription = "")
public class AlipayQuickStart2x1Widget extends BaseClockWidget {

    public AlipayQuickStart2x1Widget(Context context, int id) {
        super(context, id);
    }

    @Override
    public void onClick(Context context, Intent intent, int clickViewId) {
        // An intent without "_action" gives null, which equals() never matches, so empty intents
        // end in the last branch. If the locale changes between build and tap, the stored string
        // no longer matches either and also ends there.
        String action = intent.getStringExtra("_action");
        if (context.getString(R.string.scan_the_code).equals(action)) {
            AlipayLauncher.launchScanCode(context);
        } else if (context.getString(R.string.payment_code).equals(action)) {
            AlipayLauncher.launchPaymentCode(context);
        } else {
            // Fallback for every tap that names no known action: launches the hard-coded package.
            ColorUtils2.launchTarget(context, "com.eg.android.AlipayGphone");
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // Preview ignores the chosen style and inflates one fixed layout with the background for
        // radius 0.
        AppwidgetQuickStartAlipay2x14Binding binding = AppwidgetQuickStartAlipay2x14Binding.inflate(LayoutInflater.from(args.context));
        binding.bgImg.setImageResource(ColorUtils.getBackgroundRes(0));
        return binding.getRoot();
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        // Styles 0 and 1 are single-action layouts; 2 and 3 have two buttons; any other value,
        // including negatives, falls to the fifth layout.
        int variant = StyleItem.getStyle(args.settings);
        int gravity = DividerItem.getGravity(args.settings, Gravity.CENTER_VERTICAL);
        String actionScanCode = context.getString(R.string.scan_the_code);
        String actionPaymentCode = context.getString(R.string.payment_code);

        RemoteHolder holder;
        if (variant == 0) {
            RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_quick_start_alipay_2x1_1);
            Alipay2x1Variant1 holder_ = new Alipay2x1Variant1(remoteView);
            holder = holder_;
            // Style 0 makes the whole row the scan action.
            holder_.row.setClickIntent(new Intent().putExtra("_action", actionScanCode));
        } else if (variant == 1) {
            RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_quick_start_alipay_2x1_2);
            Alipay2x1Variant2 holder_ = new Alipay2x1Variant2(remoteView);
            holder = holder_;
            // Style 1 makes the whole row the payment action.
            holder_.row.setClickIntent(new Intent().putExtra("_action", actionPaymentCode));
        } else if (variant == 2) {
            RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_quick_start_alipay_2x1_3);
            Alipay2x1Variant3 holder_ = new Alipay2x1Variant3(remoteView);
            holder = holder_;
            // The row gets an empty intent, so a tap outside both buttons takes onClick's fallback
            // branch.
            holder_.row.remoteViews.setClickIntent(holder_.row.viewId, new Intent());
            holder_.buttonA.setClickIntent(new Intent().putExtra("_action", actionScanCode));
            holder_.buttonB.setClickIntent(new Intent().putExtra("_action", actionPaymentCode));
        } else if (variant == 3) {
            RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_quick_start_alipay_2x1_4);
            Alipay2x1Variant4 holder_ = new Alipay2x1Variant4(remoteView);
            holder = holder_;
            holder_.row.remoteViews.setClickIntent(holder_.row.viewId, new Intent());
            holder_.buttonA.setClickIntent(new Intent().putExtra("_action", actionScanCode));
            holder_.buttonB.setClickIntent(new Intent().putExtra("_action", actionPaymentCode));
        } else {
            RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_quick_start_alipay_2x1_5);
            Alipay2x1Variant5 holder_ = new Alipay2x1Variant5(remoteView);
            holder = holder_;
            holder_.row.remoteViews.setClickIntent(holder_.row.viewId, new Intent());
            // Unlike styles 2 and 3, buttonB here is scan and buttonA is payment.
            holder_.buttonB.setClickIntent(new Intent().putExtra("_action", actionScanCode));
            holder_.buttonA.setClickIntent(new Intent().putExtra("_action", actionPaymentCode));
        }

        // Radius defaults to 15; this and the gravity call below apply to whichever layout was
        // chosen, so each layout must contain bg_img and parent_layout.
        int radius = BgRadiusSeekbarFeature.loadRadius(args.settings, 15);
        holder.getRemoteView().setImageViewResource(R.id.bg_img, ColorUtils.getBackgroundRes(radius));
        holder.getRemoteView().setInt(R.id.parent_layout, "setGravity", gravity);
        return holder.getRemoteView();
    }

}
