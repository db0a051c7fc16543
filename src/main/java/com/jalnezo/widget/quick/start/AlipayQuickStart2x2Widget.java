/*
 * Renders a two-button quick-launch widget. buildRemoteViews builds one layout, sets its rounded
 * background, gravity and an optional square view, and gives the scan and code boxes intents whose
 * "_action" extra holds a localized string. onClick matches that string against the same
 * resources, and any other tap launches the hard-coded package.
 */
package com.jalnezo.widget.quick.start;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.AlipayLauncher;
import unnamed.AlipayQuickStart2x2SettingsPage;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.ClickableRowView;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.RoundedRowLayout;
import unnamed.RowTextView;
import unnamed.ShapeCornerItem;
import unnamed.ShapeItem;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetBinding(value = AlipayQuickStart2x2SettingsPage.class)
@WidgetInfo3(
        previewWidth = 2, previewHeight = 2,
        searchId = 1094, widgetId = 94, widgetName = "支付宝快捷启动#2", widgetDescription = "")
public class AlipayQuickStart2x2Widget extends BaseClockWidget {

    public AlipayQuickStart2x2Widget(Context context, int id) {
        super(context, id);
    }

    @Override
    public void onClick(Context context, Intent intent, int clickViewId) {
        // The parent's empty intent has no "_action", so this is null and neither equals()
        // matches, which sends parent taps to the final branch.
        String action = intent.getStringExtra("_action");
        if (context.getString(R.string.scan_the_code).equals(action)) {
            AlipayLauncher.launchScanCode(context);
        } else if (context.getString(R.string.payment_code).equals(action)) {
            AlipayLauncher.launchPaymentCode(context);
        } else {
            ColorUtils2.launchTarget(context, "com.eg.android.AlipayGphone");
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // Writes a radius of 0 into args.settings before rendering, so a later loadRadius on these
        // settings returns 0 instead of its default of 15.
        BgRadiusSeekbarFeature.saveRadius(args.settings, 0);
        return createView(args);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {

        int radius = BgRadiusSeekbarFeature.loadRadius(args.settings, 15);
        // Defaults to true, so the square view is shown unless the setting says otherwise.
        boolean shape1x1 = ShapeItem.isSquare(args.settings, true);
        // The parent's gravity (default Gravity.CENTER) is separate from the background radius (default
        // 15).
        int gravity = ShapeCornerItem.getGravity(args.settings, Gravity.CENTER);

        RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_quick_start_alipay_2x2);
        RowTextView parent = new RoundedRowLayout(remoteView, R.id.parent_layout);
        BackgroundImageHolder square = new BackgroundImageHolder(remoteView, R.id.square);
        BackgroundImageHolder bgImg = new BackgroundImageHolder(remoteView, R.id.bg_img);
        RowTextView scan = new ClickableRowView(remoteView, R.id.box_scan);
        RowTextView code = new ClickableRowView(remoteView, R.id.box_qrcode);

        bgImg.setImageResource(ColorUtils.getBackgroundRes(radius));
        parent.setGravity(gravity);
        square.setVisibility(shape1x1 ? View.VISIBLE : View.GONE);
        // Tapping the area outside the two boxes still reaches onClick and launches the package,
        // because this intent carries no action.
        parent.remoteViews.setClickIntent(parent.viewId, new Intent());
        scan.setClickIntent(new Intent().putExtra("_action", context.getString(R.string.scan_the_code)));
        code.setClickIntent(new Intent().putExtra("_action", context.getString(R.string.payment_code)));
        return remoteView;
    }

}
