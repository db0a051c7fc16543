/*
 * A widget, registered with id -3, that shows a tip and opens the app's main activity when tapped.
 * buildRemoteViews picks one of two layouts by the widget's height in pixels. It then applies the
 * background image and one text color from the settings, and attaches a PendingIntent to
 * parent_layout that carries the system widget id, the serial id and the widget id.
 */
package com.jalnezo.widget.config;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.SDKDefaultWidget;

import unnamed.DensityUtil;
import unnamed.ColorUtils;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        widgetId = -3,
        widgetName = "隐私证策提示",
        widgetDescription = "隐私证策提示",
        searchId = 0
)
public class PrivacyPolicyTipWidget extends SDKDefaultWidget {

    public PrivacyPolicyTipWidget(Context context, int widgetId) {
        super(context, widgetId);
    }


    @Override
    public boolean onRefresh(RandomRange settings) {
        return super.onRefresh(settings);
    }


    /**
     * Clicks do nothing here. The only click action is the PendingIntent set in buildRemoteViews.
     */
    @Override
    public void onClick(Context context, Intent clickIntent, int clickViewId) {

    }


    /**
     * Nothing to update here, because buildRemoteViews reads args.settings on every build.
     */
    @Override
    public void onSettingsChanged(RandomRange settings) {

    }


    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange configRandomRange = args.settings;
        // A single color derived from the settings, used for both the title and the tip text.
        int textColor = ColorUtils.getTextColor(configRandomRange, 0x263238, 0xff);
        // this.context supplies the display metrics and the PendingIntent. args.context is used
        // for the background image and the ComponentName.
        Context context = this.context;
        String tag = DensityUtil.TAG;
        int layoutId = R.layout.widget_config_privacy_policy_tip;
        // applyDimension turns 100dp into pixels with the display density before comparing it with
        // args.size.y. At density 2.75 that is 275px, so a height of 250px picks the horizontal
        // layout, and a height of 275px or more keeps the default one.
        if (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, context.getResources().getDisplayMetrics()) > args.size.y) {
            // 高度小于 100dp 时使用水平布局
            layoutId = R.layout.widget_config_privacy_policy_tip_hor;
        }
        RemoteItemView remoteItemView = new RemoteItemView(this, layoutId);
        // 设置背景图片
        remoteItemView.setBackgroundImage(R.id.bg_img, args.context, args.settings, args.size.x, args.size.y, 0xffffff, 0xff, 15, -1, 0, false);

        remoteItemView.setTextColor(R.id.tip_title_tv, textColor);
        remoteItemView.setTextColor(R.id.tip_tv, textColor);

        Intent intent = new Intent();
        // The target is named by a string, so there is no compile-time reference to the class.
        // ComponentName resolves it within args.context's package.
        intent.setComponent(new ComponentName(args.context, "com.example.raccoon.dialogwidget.app.activity.main.MainActivity"));
        // 信息传递
        intent.putExtra("_system_widget_id", systemWidgetId);
        intent.putExtra("_serial_id", serialId);
        intent.putExtra("_widget_id", getWidgetInfo().widgetId());
        // From API 31, a mutability flag is required, so FLAG_MUTABLE is added there.
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent.
        int flags = Build.VERSION.SDK_INT >= 31
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        remoteItemView.setOnClickPendingIntent(
                R.id.parent_layout,
                PendingIntent.getActivity(this.context, UsageStatsUtils.nextRequestCode(), intent, flags)
        );
        return remoteItemView;
    }
}
