/*
 * Renders the day-count timer as a chip with a head image and one line of text, built from a
 * format string and the days since the start time. buildRemoteViews fills a ChipRemoteViews from
 * settings and wires clicks on chip_layout and head_img. onClick launches the target stored under
 * "launch" when head_img is tapped. The constructor refreshes on every date-change broadcast, and
 * createPreview always counts from a fixed reference timestamp.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommRemoteviewsChipLeftPreviewBinding;

import java.util.Locale;

import unnamed.ChipRemoteViews;
import unnamed.HeadTimerSettingsFragment;
import unnamed.SettingsStore;
import unnamed.ColorUtils;
import unnamed.WidgetBinding;
import unnamed.ClickActionItem;
import unnamed.ReceiverRegistry;
import unnamed.TimerItem;
import unnamed.ColorUtils2;
import unnamed.RemoteWidgetView;
import unnamed.BaseClockWidget;
import unnamed.TogetherItem;
import unnamed.WidgetInfo3;
import unnamed.RandomRange;
import unnamed.WidgetRenderArgs;

@WidgetBinding(HeadTimerSettingsFragment.class)
@WidgetInfo3(widgetId = 35
        , widgetName = "倒/正计时#2"
        , tags = "倒计时"
        , needWidth = 2
        , needHeight = 1
        , widgetDescription = ""
        , previewWidth = 4
        , previewHeight = 1
        , searchId = 1035
)
public class ChipTimeWidget extends BaseClockWidget {

    public ChipTimeWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
        // 注册广播
        ReceiverRegistry.INSTANCE.register(new IntentFilter(Intent.ACTION_DATE_CHANGED), new ReceiverRegistry.Listener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                    refresh();
                }
            }
        });
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        RandomRange settings = getSettings();
        // Only head_img is handled. A missing or empty "launch" setting leaves the tap without
        // effect.
        if (viewId == R.id.head_img) {
            String launchTarget = settings.get("launch", String.class, null);
            if (!TextUtils.isEmpty(launchTarget)) {
                ColorUtils2.launchTarget(context, launchTarget);
            }
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs renderArgs) {
        // The preview ignores settings: it uses the default format in the default locale and the
        // fixed reference timestamp.
        String format = String.format(Locale.getDefault(), "在一起已有%d天❤️", ColorUtils2.daysSince(1570723200000L));
        CommRemoteviewsChipLeftPreviewBinding binding = ColorUtils.createChipPreview(renderArgs);

        binding.contentTv.setText(format);

        return binding.getRoot();
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs renderArgs) {
        RandomRange settings = renderArgs.settings;
        ChipRemoteViews remoteViews = new ChipRemoteViews(this, renderArgs);
        // This string is kept if String.format throws on the user's format. An unset start
        // (Long.MIN_VALUE) counts from the fixed reference timestamp.
        String content = context.getString(R.string.have_been_together_for1024_days);
        long time = TimerItem.getStartTime(settings, Long.MIN_VALUE);
        try {
            content = String.format(TogetherItem.getFormat(settings, "在一起已有%d天❤️")
                    , ColorUtils2.daysSince(time == Long.MIN_VALUE ? 1570723200000L : time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteViews.setContent(content);

        // 加锁; 控件的点击事件
        if (SettingsStore.isLocked()) {
            // When locked, chip_layout and head_img both get an empty Intent via setClickIntent
            // rather than the widget's click intent.
            remoteViews.setClickIntent(R.id.chip_layout, new Intent());
            remoteViews.setClickIntent(R.id.head_img, new Intent());
        } else {
            remoteViews.setOnClickPendingIntent(R.id.chip_layout, getClickIntent());
            // With a launch target, head_img is wired through setClickIntent; without one, it
            // opens the same click intent as chip_layout.
            String launchTarget = ClickActionItem.getLaunchTarget(settings);
            if (!TextUtils.isEmpty(launchTarget)) {
                remoteViews.setClickIntent(R.id.head_img, new Intent());
            } else {
                remoteViews.setOnClickPendingIntent(R.id.head_img, getClickIntent());
            }
        }
        return remoteViews;
    }
}
