/*
 * A fallback widget, registered with id -2, that draws a tip over a background image. Tapping it
 * opens WidgetChooseActivity with the system widget id, the required size and the resize flags as
 * extras. buildRemoteViews chooses how the tap is delivered: in preview it sets an empty click
 * intent, and otherwise it sets a PendingIntent that starts the activity itself. The PendingIntent
 * also carries the serial id, the widget id and a "_from" marker, none of which the onClick intent
 * sets.
 */
package com.jalnezo.widget.config;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetChooseActivity;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.SDKDefaultWidget;

import java.util.Objects;

import unnamed.ColorUtils;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        widgetId = -2,
        widgetName = "默认微件",
        widgetDescription = "默认微件",
        searchId = 0
)
public class ConfigWidget extends SDKDefaultWidget {

    public ConfigWidget(Context context, int widgetId) {
        super(context, widgetId);
    }


    @Override
    public void onClick(Context context, Intent clickIntent, int clickViewId) {
        // Clicks on any other view id are ignored.
        if (clickViewId == R.id.parent_layout) {
            // 点击启动APP内的小组件选择界面
            Intent activityIntent = new Intent(context, WidgetChooseActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the given context may not be an Activity,
            // and Android refuses to start an activity from such a context without it.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // systemWidgetId, needWidth, needHeight and the resize flags are inherited fields,
            // read at click time.
            activityIntent.putExtra("_system_widget_id", systemWidgetId);
            activityIntent.putExtra("_need_width", needWidth);
            activityIntent.putExtra("_need_height", needHeight);
            activityIntent.putExtra("_can_ver_resize", canVerResize);
            activityIntent.putExtra("_can_hor_resize", canHorResize);
            context.startActivity(activityIntent);
        }
    }


    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange configRandomRange = args.settings;
        // Computed once from the settings and applied only to tip_tv.
        int textColor = ColorUtils.getTextColor(configRandomRange, 0x263238, 0xff);

        RemoteItemView remoteItemView = new RemoteItemView(this, R.layout.widget_config_default_view);
        // 设置背景图片
        remoteItemView.setBackgroundImage(R.id.bg_img, args.context, args.settings, args.size.x, args.size.y, 0xffffff, 0xff, 15, -1, 0, false);

        remoteItemView.setTextColor(R.id.tip_tv, textColor);

        // When isPreview() is true, the view gets a plain click intent and onClick above
        // handles parent_layout. Otherwise a PendingIntent built here opens the chooser directly.
        if (isPreview()) {
            // An empty Intent is enough here because onClick selects its action by clickViewId and
            // never reads clickIntent.
            remoteItemView.setClickIntent(R.id.parent_layout, new Intent());
        } else {
            // 点击Widget打开小组件选择界面
            Intent intent = new Intent();
            Context appContext = UsageStatsUtils.getAppContext();
            intent.setClass(appContext, WidgetChooseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("_system_widget_id", systemWidgetId);
            intent.putExtra("_need_width", needWidth);
            intent.putExtra("_need_height", needHeight);
            intent.putExtra("_can_ver_resize", canVerResize);
            intent.putExtra("_can_hor_resize", canHorResize);

            intent.putExtra("_system_widget_id", systemWidgetId);
            intent.putExtra("_serial_id", serialId);
            intent.putExtra("_widget_id", getWidgetInfo().widgetId());
            // The intent built in onClick has no "_from" extra, so this value tells the two launch
            // paths apart.
            intent.putExtra("_from", "PendingIntent");
            // From API 31, a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
            // there. FLAG_UPDATE_CURRENT replaces the extras of an already matching PendingIntent
            // with the ones built here.
            int flags = Build.VERSION.SDK_INT >= 31
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            // The request code comes from UsageStatsUtils.nextRequestCode(). Android treats
            // PendingIntents with different request codes as separate, so FLAG_UPDATE_CURRENT does
            // not merge them.
            remoteItemView.setOnClickPendingIntent(
                    R.id.parent_layout,
                    PendingIntent.getActivity(args.context, UsageStatsUtils.nextRequestCode(), intent, flags)
            );
        }
        return remoteItemView;
    }
}
