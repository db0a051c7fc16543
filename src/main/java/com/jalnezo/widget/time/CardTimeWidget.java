/*
 * Renders the day-count timer as a square card with an optional shaped background, adjustable text
 * gravity, a day count, a caption and a progress bar styled through BlockTimeWidget.ProgressStyle.
 * buildRemoteViews reads shape, gravity, caption, start time and total days from settings and
 * fills the card layout. createPreview builds a local view from the fixed reference timestamp and
 * the default caption. The constructor refreshes the widget on every date-change broadcast.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.time.databinding.AppwidgetTimeCardPreviewBinding;

import unnamed.BackgroundItem;
import unnamed.SettingsStore;
import unnamed.CardTimeSettingsFragment;
import unnamed.RemoteItemView;
import unnamed.ColorUtils;
import unnamed.WidgetBinding;
import unnamed.ReceiverRegistry;
import unnamed.ProgressStyleItem;
import unnamed.CustomTextItem;
import unnamed.TimerItem;
import unnamed.ColorUtils2;
import unnamed.LaunchHelper;
import unnamed.StringBuilderUtils;
import unnamed.RemoteWidgetView;
import unnamed.ShapeItem;
import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.ShapeCornerItem;
import unnamed.RandomRange;
import unnamed.WidgetRenderArgs;

@WidgetBinding(CardTimeSettingsFragment.class)
@WidgetInfo3(widgetId = 45
        , widgetName = "倒/正计时#4"
        , tags = "倒计时"
        , needWidth = 2
        , needHeight = 2
        , widgetDescription = ""
        , previewWidth = 2
        , previewHeight = 2
        , searchId = 1045
)
public class CardTimeWidget extends BaseClockWidget {

    public CardTimeWidget(Context context, int appWidgetId) {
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
    public View createPreview(WidgetRenderArgs renderArgs) {
        // The preview takes its text color from ColorUtils and its background from BackgroundItem,
        // falling back to the tint color. Without a chosen color it uses white text on 0x40FFFFFF,
        // which is white at low alpha.
        int textColor = ColorUtils.getTextColor(renderArgs);
        int bgColor = BackgroundItem.get(renderArgs.settings, renderArgs.tintColor);
        if (!renderArgs.hasColor) {
            textColor = Color.WHITE;
            bgColor = 0x40FFFFFF;
        }
        AppwidgetTimeCardPreviewBinding binding = AppwidgetTimeCardPreviewBinding.inflate(LayoutInflater.from(renderArgs.context));

        binding.parentLayout.setBackgroundColor(bgColor);
        binding.dayNumTv.setText(String.valueOf(ColorUtils2.daysSince(1570723200000L)));
        binding.dayNumTv.setTextColor(textColor);
        binding.dayTv.setTextColor(textColor);
        binding.timeNameTv.setText(context.getString(R.string.we_are_in_this_together));
        binding.timeNameTv.setTextColor(textColor);

        return binding.getRoot();
    }

    /**
     * Does nothing; the only click target buildRemoteViews wires is parent_layout.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs renderArgs) {
        RandomRange settings = renderArgs.settings;
        // The stored gravity, 51 when unset, is applied through RemoteViews.setInt, which invokes
        // setGravity by name on parent_layout.
        int viewGravity = ShapeCornerItem.getGravity(settings, 51);
        // The same flag is passed to applyShape and decides whether the shape view is shown or
        // GONE.
        boolean hasHole = ShapeItem.isSquare(settings, false);
        RemoteItemView remote = new RemoteItemView(this, R.layout.appwidget_time_card);
        remote.applyShape(R.id.bg_img, renderArgs, hasHole);
        remote.setInt(R.id.parent_layout, "setGravity", viewGravity);
        remote.setViewVisibility(R.id.shape, hasHole ? View.VISIBLE : View.GONE);
        //文字颜色
        int textColor = ColorUtils.getTextColor(renderArgs);
        remote.setTextColor(R.id.day_num_tv, textColor);
        remote.setTextColor(R.id.day_tv, textColor);
        remote.setTextColor(R.id.time_name_tv, textColor);
        // 内容
        String content = context.getString(R.string.we_are_in_this_together);
        // CustomTextItem replaces the bundled caption with the user's text when settings hold one.
        content = CustomTextItem.getText(settings, content);
        remote.setTextViewText(R.id.time_name_tv, content);
        // 显示时间
        long startTime = TimerItem.getStartTime(settings, Long.MIN_VALUE);
        // 距起始日已过的天数
        long daysDiff;
        // Long.MIN_VALUE marks an unset start, and the count then runs from the fixed reference
        // timestamp. If the calculation throws, the count is shown as 1.
        try {
            if (startTime == Long.MIN_VALUE) {
                daysDiff = ColorUtils2.daysSince(1570723200000L);
            } else {
                daysDiff = ColorUtils2.daysSince(startTime);
            }
        } catch (Exception e) {
            daysDiff = 1L;
            e.printStackTrace();
        }
        remote.setTextViewText(R.id.day_num_tv, String.valueOf(daysDiff));

        // The progress is the days remaining, totalDays - daysDiff, out of totalDays. For example,
        // 30 total days with 12 elapsed gives a progress of 18 out of 30.
        long totalDays = TimerItem.getTotalDays(settings);
        // 显示进度条
        int progressId = BlockTimeWidget.ProgressStyle.showProgress(remote, ProgressStyleItem.getProgressTag(settings));
        // Here the bar is indeterminate when now() > startTime, the reverse of BlockTimeWidget.
        // Because any current time exceeds the Long.MIN_VALUE sentinel, an unset start always
        // shows an indeterminate bar.
        remote.setProgressBar(progressId, (int) totalDays, (int) (totalDays - daysDiff)
                , StringBuilderUtils.now() > startTime);

        // 控件的点击事件
        if (SettingsStore.isLocked()) {
            // When settings are locked, the tap goes through LaunchHelper instead of the widget's
            // click intent.
            LaunchHelper.bindLaunch(remote, R.id.parent_layout);
        } else {
            remote.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());
        }
        return remote;
    }
}
