/*
 * Renders a 2x1 launcher with scan and payment shortcuts in one of five layouts chosen by the
 * style setting. Each button's click intent carries an "_action" extra holding a localized label.
 * onClick compares that extra with the same string resources to open scan or payment, and
 * otherwise launches the app by package name. After the style branch, one background and one
 * gravity are applied to whichever layout was built. The preview inflates the fourth layout
 * directly with a fixed background.
 */
package com.jalnezo.widget.quick.start;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.quick.start.databinding.AppwidgetQuickStartWechat2x14Binding;

import unnamed.BaseClockWidget;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.DividerItem;
import unnamed.IntentLauncher;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.StyleItem;
import unnamed.StyleSettingsFragment;
import unnamed.WechatPayLayout;
import unnamed.WechatScanLayout;
import unnamed.WechatScanPayLayoutOne;
import unnamed.WechatScanPayLayoutThree;
import unnamed.WechatScanPayLayoutTwo;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetLayout;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        previewHeight = 1,
        previewWidth = 2,
        searchId = 1091,
        widgetDescription = "",
        widgetId = 91,
        widgetName = "微信快捷启动#1"
)
@WidgetBinding(StyleSettingsFragment.class)
public class WechatQuickStart2x1Widget extends BaseClockWidget {
    public WechatQuickStart2x1Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // The match uses localized strings, so a missing extra, a root-area click, or a label
        // built under another locale falls through to launching the app.
        String action = intent.getStringExtra("_action");
        if (context.getString(R.string.scan_the_code).equals(action)) {
            IntentLauncher.openWechatScan(context);
        } else if (context.getString(R.string.payment_code).equals(action)) {
            IntentLauncher.openWechatPayment(context);
        } else {
            ColorUtils2.launchTarget(context, "com.tencent.mm");
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        AppwidgetQuickStartWechat2x14Binding viewBinding = AppwidgetQuickStartWechat2x14Binding.inflate(LayoutInflater.from(args.context));
        // The preview always uses the background for radius 0, whatever radius is saved.
        int id = ColorUtils.getBackgroundRes(0);
        viewBinding.bgImg.setImageResource(id);
        return viewBinding.getRoot();
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange pref = args.settings;
        int style = StyleItem.getStyle(pref);
        int gravity = DividerItem.getGravity(pref, Gravity.CENTER_VERTICAL);
        String text1 = context.getString(R.string.scan_the_code);
        String text2 = context.getString(R.string.payment_code);
        WidgetLayout layout;
        // Style 0 has only scan, style 1 only payment, and styles 2 and 3 have both plus a root
        // area; any other value, including negatives, uses the fifth layout.
        if (style == 0) {
            RemoteItemView remoteItemView = new RemoteItemView(this, R.layout.appwidget_quick_start_wechat_2x1_1);
            WechatScanLayout scanLayout = new WechatScanLayout(remoteItemView);
            scanLayout.button.setClickIntent(new Intent().putExtra("_action", text1));
            layout = scanLayout;
        } else if (style == 1) {
            RemoteItemView remoteItemView = new RemoteItemView(this, R.layout.appwidget_quick_start_wechat_2x1_2);
            WechatPayLayout payLayout = new WechatPayLayout(remoteItemView);
            payLayout.button.setClickIntent(new Intent().putExtra("_action", text2));
            layout = payLayout;
        } else if (style == 2) {
            RemoteItemView remoteItemView = new RemoteItemView(this, R.layout.appwidget_quick_start_wechat_2x1_3);
            WechatScanPayLayoutOne scanPayLayoutOne = new WechatScanPayLayoutOne(remoteItemView);
            Intent rootIntent = new Intent();
            // The root area's intent has no "_action", so tapping outside the buttons launches the
            // app.
            scanPayLayoutOne.root.remoteViews.setClickIntent(scanPayLayoutOne.root.viewId, rootIntent);
            scanPayLayoutOne.scanButton.setClickIntent(new Intent().putExtra("_action", text1));
            scanPayLayoutOne.payButton.setClickIntent(new Intent().putExtra("_action", text2));
            layout = scanPayLayoutOne;
        } else if (style == 3) {
            RemoteItemView remoteItemView = new RemoteItemView(this, R.layout.appwidget_quick_start_wechat_2x1_4);
            WechatScanPayLayoutTwo scanPayLayoutTwo = new WechatScanPayLayoutTwo(remoteItemView);
            Intent rootIntent = new Intent();
            scanPayLayoutTwo.root.remoteViews.setClickIntent(scanPayLayoutTwo.root.viewId, rootIntent);
            scanPayLayoutTwo.scanButton.setClickIntent(new Intent().putExtra("_action", text1));
            scanPayLayoutTwo.payButton.setClickIntent(new Intent().putExtra("_action", text2));
            layout = scanPayLayoutTwo;
        } else {
            RemoteItemView remoteItemView = new RemoteItemView(this, R.layout.appwidget_quick_start_wechat_2x1_5);
            WechatScanPayLayoutThree scanPayLayoutThree = new WechatScanPayLayoutThree(remoteItemView);
            Intent rootIntent = new Intent();
            scanPayLayoutThree.root.remoteViews.setClickIntent(scanPayLayoutThree.root.viewId, rootIntent);
            scanPayLayoutThree.payButton.setClickIntent(new Intent().putExtra("_action", text2));
            scanPayLayoutThree.scanButton.setClickIntent(new Intent().putExtra("_action", text1));
            layout = scanPayLayoutThree;
        }
        // This is applied after the branch, so each of the five layouts must contain views with
        // ids bg_img and parent_layout. The radius defaults to 15.
        int radius = BgRadiusSeekbarFeature.loadRadius(pref, 15);
        layout.getRemoteViews().setImageViewResource(R.id.bg_img, ColorUtils.getBackgroundRes(radius));
        // The gravity comes from the DividerItem setting (default CENTER_VERTICAL) and is set on
        // the parent through setInt.
        layout.getRemoteViews().setInt(R.id.parent_layout, "setGravity", gravity);
        return layout.getRemoteViews();
    }
}
