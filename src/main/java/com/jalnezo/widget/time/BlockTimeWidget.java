/*
 * Renders a day-count timer widget: a large number of days since a start time, a caption and one
 * progress bar picked from five colored styles. buildRemoteViews reads the widget's settings to
 * build RemoteViews for the home screen. createPreview inflates a local view that uses the default
 * caption and a fixed reference timestamp instead of settings. The constructor listens for
 * date-change broadcasts and calls refresh so the count advances with the day. ProgressStyle maps
 * a settings tag to a progress-bar view and hides the others; CardTimeWidget reuses it.
 */
package com.jalnezo.widget.time;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.time.databinding.AppwidgetTimeBlockPreviewBinding;

import unnamed.BlockTimeSettingsFragment;
import unnamed.SettingsStore;
import unnamed.RemoteItemView;
import unnamed.FontSizeRangeItem;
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
import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.RandomRange;
import unnamed.WidgetRenderArgs;

@WidgetBinding(BlockTimeSettingsFragment.class)
@WidgetInfo3(widgetId = 27
        , widgetName = "倒/正计时#3"
        , tags = "倒计时"
        , needWidth = 2
        , needHeight = 1
        , widgetDescription = ""
        , previewWidth = 4
        , previewHeight = 1
        , searchId = 1027
)
public class BlockTimeWidget extends BaseClockWidget {

    /**
     * Each widget instance registers its own ACTION_DATE_CHANGED listener, so the day count is
     * recomputed when the date rolls over. The action check ignores any other intent delivered to
     * the listener.
     */
    public BlockTimeWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
        // 注册广播
        ReceiverRegistry.INSTANCE.register(new IntentFilter(Intent.ACTION_DATE_CHANGED), new ReceiverRegistry.Listener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(Intent.ACTION_DATE_CHANGED.equals(intent.getAction())){
                    refresh();
                }
            }
        });
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs renderArgs) {
        RandomRange settings = renderArgs.settings;
        RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_time_block);
        // 显示背景
        int textSize = FontSizeRangeItem.getSize(settings, 14);
        remoteView.setBackgroundImage(R.id.bg_img, renderArgs, 0xffffff, 0xff, 15);
        remoteView.applyParentStyle(R.id.parent_layout, renderArgs); // 背景色
        //文字颜色
        int textColor = ColorUtils.getTextColor(renderArgs);
        remoteView.setTextColor(R.id.day_num_tv, textColor);
        remoteView.setTextColor(R.id.day_tv, textColor);
        remoteView.setTextColor(R.id.time_name_tv, textColor);
        //文字大小
        remoteView.setTextViewTextSize(R.id.day_num_tv, TypedValue.COMPLEX_UNIT_DIP, textSize + 6);
        remoteView.setTextViewTextSize(R.id.day_tv, TypedValue.COMPLEX_UNIT_DIP, textSize - 4);
        remoteView.setTextViewTextSize(R.id.time_name_tv, TypedValue.COMPLEX_UNIT_DIP, textSize);
        // 内容
        String content = context.getString(R.string.we_are_in_this_together);
        content = CustomTextItem.getText(settings, content);
        remoteView.setTextViewText(R.id.time_name_tv, content);
        // 显示时间
        long startTime = TimerItem.getStartTime(settings, Long.MIN_VALUE);
        // 距起始日已过的天数
        long daysDiff;
        // Long.MIN_VALUE marks an unset start, and the count is then taken from the same fixed
        // reference timestamp the previews use. Any exception from the day calculation leaves the
        // count at 1.
        try {
            if(startTime == Long.MIN_VALUE){
                daysDiff = ColorUtils2.daysSince(1570723200000L);
            }else{
                daysDiff = ColorUtils2.daysSince(startTime);
            }
        } catch (Exception e) {
            daysDiff = 1L;
            e.printStackTrace();
        }
        remoteView.setTextViewText(R.id.day_num_tv, String.valueOf(daysDiff));

        // The bar's maximum is totalDays and its progress is the days still remaining, totalDays -
        // daysDiff. For example, 100 total days with 30 elapsed sets a progress of 70 out of 100.
        // Both values are narrowed to int.
        long totalDays = TimerItem.getTotalDays(settings);
        // 进度条
        int progressViewId = ProgressStyle.showProgress(remoteView, ProgressStyleItem.getProgressTag(settings));
        // The bar spins only while the start lies ahead. startTime still holds the sentinel when
        // unset, so an unset start shows the progress.
        remoteView.setProgressBar(progressViewId, (int) totalDays, (int) (totalDays - daysDiff)
                , StringBuilderUtils.now() < startTime);

        // 控件的点击事件
        if (SettingsStore.isLocked()) {
            // When settings are locked, the tap is bound through LaunchHelper instead of the
            // widget's own click intent.
            LaunchHelper.bindLaunch(remoteView, R.id.parent_layout);
        } else {
            remoteView.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());
        }
        return remoteView;
    }

    /**
     * 创建widget预览视图
     */
    @Override
    public View createPreview(WidgetRenderArgs renderArgs) {
        // The preview ignores the stored start time and custom caption and always counts from the
        // fixed reference timestamp. The background comes from ColorUtils.getBackgroundRes(15).
        AppwidgetTimeBlockPreviewBinding binding = AppwidgetTimeBlockPreviewBinding.inflate(LayoutInflater.from(renderArgs.context));
        // 背景图片
        int bgRes = ColorUtils.getBackgroundRes(15);
        binding.bgImg.setImageResource(bgRes);
        // 内容
        binding.timeNameTv.setText(R.string.we_are_in_this_together);
        // 显示时间
        long daysDiff = ColorUtils2.daysSince(1570723200000L);
        binding.dayNumTv.setText(String.valueOf(daysDiff));
        // 颜色判断
        if (renderArgs.hasColor) {
            binding.dayNumTv.setTextColor(renderArgs.textColor);
            binding.timeNameTv.setTextColor(renderArgs.textColor);
            binding.dayTv.setTextColor(renderArgs.textColor);
            binding.bgImg.setColorFilter(renderArgs.tintColor);
        } else {
            binding.dayNumTv.setTextColor(Color.WHITE);
            binding.timeNameTv.setTextColor(Color.WHITE);
            binding.dayTv.setTextColor(Color.WHITE);
            binding.bgImg.setColorFilter(Color.WHITE);
            binding.bgImg.setImageAlpha(0x40);
        }
        return binding.getRoot();
    }

    /**
     * 进度条样式
     */
    public enum ProgressStyle{
        TEAL(R.id.teal_progress_bar, "teal"),
        BLUE(R.id.blue_progress_bar, "blue"),
        RED(R.id.red_progress_bar, "red"),
        WHITE(R.id.white_progress_bar, "white"),
        GREY(R.id.grey_progress_bar, "grey")
        ;

        /**
         * viewId is the progress-bar view inside the widget layout; tag is the string stored in
         * settings that selects it.
         */
        public int viewId;
        public String tag;

        ProgressStyle(int viewId, String tag){
            this.viewId = viewId;
            this.tag = tag;
        }

        /**
         * A linear scan compares tags. An unknown or null tag matches nothing and falls back to
         * TEAL.
         */
        public static ProgressStyle find(String tag){
            for(ProgressStyle pstyle: values()){
                if(pstyle.tag.equals(tag)){
                    return pstyle;
                }
            }
            return TEAL;
        }

        /**
         * 显示进度条样式，并隐藏其他的
         */
        public static int showProgress(RemoteViews remoteViews, String tag){
            // Every style's view is set either VISIBLE or GONE on each call, so switching the tag
            // hides the bar shown by an earlier render. The returned id defaults to TEAL's when
            // nothing matches.
            ProgressStyle finded = TEAL;
            for(ProgressStyle pstyle: values()){
                if(pstyle.tag.equals(tag)){
                    remoteViews.setViewVisibility(pstyle.viewId, View.VISIBLE);
                    finded = pstyle;
                }else{
                    remoteViews.setViewVisibility(pstyle.viewId, View.GONE);
                }
            }
            return finded.viewId;
        }
    }

    /**
     * Does nothing; the only click target buildRemoteViews wires is parent_layout.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {

    }
}
