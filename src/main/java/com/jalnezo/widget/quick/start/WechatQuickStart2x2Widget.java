/*
 * Renders a 2x2 launcher with a scan box, a payment box and a parent area, using one layout.
 * Background corners, content gravity and an optional square view come from the settings. onClick
 * turns the clicked "_action" label into a scan, a payment or an app launch. The preview stores a
 * zero radius in the settings and then renders the normal view.
 */
package com.jalnezo.widget.quick.start;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.ClickLayoutView;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.IntentLauncher;
import unnamed.ParentLayoutView;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.ShapeCornerItem;
import unnamed.ShapeItem;
import unnamed.StyleTabsFragment;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        previewHeight = 2,
        previewWidth = 2,
        searchId = 1093,
        widgetDescription = "",
        widgetId = 93,
        widgetName = "微信快捷启动#2"
)
@WidgetBinding(StyleTabsFragment.class)
public class WechatQuickStart2x2Widget extends BaseClockWidget {
    public WechatQuickStart2x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // A null or unmatched action, as sent by the parent area, falls through to launching the
        // app by package name.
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
        // The zero radius is written into the saved settings before rendering, not only into this
        // preview.
        BgRadiusSeekbarFeature.saveRadius(args.settings, 0);
        return createView(args);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange pref = args.settings;
        int radiusDp = BgRadiusSeekbarFeature.loadRadius(pref, 15);
        // The square view shows by default; when the setting is off it is GONE and takes no space.
        boolean isSquare = ShapeItem.isSquare(pref, true);
        int gravity = ShapeCornerItem.getGravity(pref, Gravity.CENTER);
        RemoteItemView remoteItemView = new RemoteItemView(this, R.layout.appwidget_quick_start_wechat_2x2);
        ParentLayoutView parentLayoutView = new ParentLayoutView(remoteItemView, R.id.parent_layout);
        BackgroundImageHolder square = new BackgroundImageHolder(remoteItemView, R.id.square);
        BackgroundImageHolder bgImg = new BackgroundImageHolder(remoteItemView, R.id.bg_img);
        ClickLayoutView boxScan = new ClickLayoutView(remoteItemView, R.id.box_scan);
        ClickLayoutView boxQrcode = new ClickLayoutView(remoteItemView, R.id.box_qrcode);
        // editor
        bgImg.setImageResource(ColorUtils.getBackgroundRes(radiusDp));
        parentLayoutView.setGravity(gravity);
        square.setVisibility(isSquare ? View.VISIBLE : View.GONE);
        // click
        // The parent area carries no action and opens the app. The two boxes carry their label
        // strings, which onClick matches against the same resources.
        parentLayoutView.remoteViews.setClickIntent(parentLayoutView.viewId, new Intent());
        boxScan.setClickIntent(new Intent().putExtra("_action", context.getString(R.string.scan_the_code)));
        boxQrcode.setClickIntent(new Intent().putExtra("_action", context.getString(R.string.payment_code)));
        return remoteItemView;
    }
}
