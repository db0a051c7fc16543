/*
 * Renders a 2-by-2 system panel with battery, storage, clock and brand tiles, and opens the
 * matching settings screen when one of those tiles is tapped. A battery broadcast callback,
 * registered in onStart and removed in onStop, fills batteryInfo and triggers a refresh when the
 * level or status changes. buildRemoteViews reads that state together with current storage
 * figures. The preview saves a zero background radius into its settings and then delegates to
 * createView.
 */
package com.jalnezo.widget.system.panel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.AccentColorItem;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BatteryInfo;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.ClickableFrame;
import unnamed.ClickableLayout;
import unnamed.ClickableRow;
import unnamed.ClockTextItem;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.DensityUtil;
import unnamed.PaddingSetting;
import unnamed.ProgressItem;
import unnamed.RandomRange;
import unnamed.ReceiverRegistry;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.SettingsLauncher;
import unnamed.SystemPanel2Fragment;
import unnamed.TextItem;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

/**
 * 系统信息面版
 */
@WidgetInfo3(
        widgetId = 95,
        searchId = 1095,
        widgetName = "系统信息面板#2",
        widgetDescription = "",
        needHeight = 2,
        needWidth = 2,
        previewHeight = 2,
        previewWidth = 2)
@WidgetBinding(SystemPanel2Fragment.class)
public class SystemPanel2Widget extends BaseClockWidget {

    /**
     * Filled only by batteryReceiver. buildRemoteViews parses level as an int for the progress bar and
     * reads status for the charge icon.
     */
    public final BatteryInfo batteryInfo = new BatteryInfo();

    /**
     * Parses battery broadcasts the same way the card panel does: the level as the decimal string
     * of EXTRA_LEVEL, voltage as millivolts divided by 1000, and temperature as tenths of a degree
     * divided by 10.
     */
    public final ReceiverRegistry.ReceiverCallback batteryReceiver = new ReceiverRegistry.ReceiverCallback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                batteryInfo.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);   //工艺
                String level = "" + (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));    //当前电量
                // The comparison runs before the field is overwritten, so it detects a change
                // against the previous broadcast.
                boolean levelChange = !level.equals(batteryInfo.level);
                batteryInfo.level = level;
                batteryInfo.voltage = BatteryInfo.DECIMAL_FORMAT.format(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0D); //电压//伏
                batteryInfo.temperature = BatteryInfo.DECIMAL_FORMAT.format(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0D);//当前温度 1度=0.1摄氏度
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                boolean statusChange = status!=batteryInfo.status;
                batteryInfo.status = status;
                // Skips the refresh in preview, and also when neither the level nor the status
                // changed. A new temperature or voltage alone does not redraw.
                if(!(isPreview()||(!statusChange&&!levelChange)))refresh();
            }
        }
    };

    public SystemPanel2Widget(Context context, int appWidgetId) {super(context, appWidgetId);}

    /**
     * The mfr tile opens general settings. parent_layout has no branch here, so taps on it do
     * nothing.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        if (viewId == R.id.mfr_layout){
            SettingsLauncher.launch(context,Settings.ACTION_SETTINGS); //设置
        }else if (viewId == R.id.battery_layout){
            SettingsLauncher.launch(context, Intent.ACTION_POWER_USAGE_SUMMARY);//电池
        }else if (viewId == R.id.storage_layout){
            SettingsLauncher.launch(context,Settings.ACTION_INTERNAL_STORAGE_SETTINGS);//存储
        }else if (viewId == R.id.time_layout){
            SettingsLauncher.launch(context,Settings.ACTION_DATE_SETTINGS);//时间日期设置
        }
    }

    /**
     * The same instance is registered here and unregistered in onStop.
     */
    @Override
    public void onStart(RandomRange settings) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        ReceiverRegistry.INSTANCE.register(filter, batteryReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        ReceiverRegistry.INSTANCE.unregister(batteryReceiver);
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // Writes radius 0 into the preview's settings before createView builds the view from those
        // same args.
        BgRadiusSeekbarFeature.saveRadius(args.settings,0);
        return createView(args);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        if (args.isNight) {
            // In night mode, 0x424242 is passed to applyAccent before the accent color is read
            // below.
            AccentColorItem.applyAccent(settings, 0x424242);
        }
        RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_system_panel_2);
        ClickableRow parentLayout = new ClickableFrame(remoteView, R.id.parent_layout);
        BackgroundImageHolder bgImg = new BackgroundImageHolder(remoteView, R.id.bg_img);
        ClickableRow batteryLayout = new ClickableLayout(remoteView, R.id.battery_layout);
        BackgroundImageHolder batteryBgImg = new BackgroundImageHolder(remoteView, R.id.battery_bg_img);
        ProgressItem batteryProgress = new ProgressItem(remoteView,R.id.battery_progress);
        TextItem batteryNumTv = new TextItem(remoteView, R.id.battery_num_tv);
        TextItem batteryDescribeTv = new TextItem(remoteView, R.id.battery_describe_tv);
        BackgroundImageHolder batteryChargeImg = new BackgroundImageHolder(remoteView, R.id.battery_charge_img);
        ClickableRow storageLayout = new ClickableFrame(remoteView, R.id.storage_layout);
        BackgroundImageHolder storageBgImg = new BackgroundImageHolder(remoteView, R.id.storage_bg_img);
        TextItem storageNumTv = new TextItem(remoteView, R.id.storage_num_tv);
        TextItem storageDescribeTv = new TextItem(remoteView, R.id.storage_describe_tv);
        ProgressItem storageProgress = new ProgressItem(remoteView,R.id.storage_progress);
        ClickableRow timeLayout = new ClickableFrame(remoteView, R.id.time_layout);
        BackgroundImageHolder timeBgImg = new BackgroundImageHolder(remoteView, R.id.time_bg_img);
        TextItem hourTv = new ClockTextItem(remoteView,R.id.hour_tv);
        TextItem minuteTv = new ClockTextItem(remoteView,R.id.minute_tv);
        ClickableRow mfrLayout = new ClickableFrame(remoteView, R.id.mfr_layout);
        BackgroundImageHolder mfrBgImg = new BackgroundImageHolder(remoteView, R.id.mfr_bg_img);
        TextItem mfrTv = new TextItem(remoteView,R.id.mfr_tv);

        bgImg.applyBackground(args,0xEEEEEE,255,15);
        // The default accent is 0xFFFFFF with alpha 255.
        int mainColor = AccentColorItem.getAccentColor(settings, 0xFFFFFF,255);
        int textColor = ColorUtils.getTextColor(settings,0, 255);
        // The base text size comes from PaddingSetting.getPadding with a default of 14, and the
        // description labels use 4 less. For example, 14 gives 10.
        int textSize = PaddingSetting.getPadding(settings, 14);
        int textSize2 = textSize-4;
        // The parsed level number is passed directly as the progress value.
        batteryProgress.setProgress(Integer.parseInt(batteryInfo.level));
        batteryNumTv.setText(batteryInfo.level+"%");
        batteryNumTv.setTextColor(textColor);
        batteryNumTv.setTextSize(textSize);
        batteryDescribeTv.setTextSize(textSize2);
        batteryDescribeTv.setTextColor(textColor);
        batteryBgImg.setColor(mainColor);
        // The charge icon is shown only while the status is CHARGING. Otherwise it is set to GONE,
        // so it takes no space in the layout.
        batteryChargeImg.setVisibility(batteryInfo.status==BatteryManager.BATTERY_STATUS_CHARGING?View.VISIBLE:View.GONE);

        long availableStorage = ColorUtils2.getAvailableStorage();
        long totalStorage = ColorUtils2.getTotalStorage();
        // Free space is a percentage truncated to a whole number. For example, 10 free of 64 total
        // gives 15, and the bar shows the used share of 85.
        int progress = (int) (availableStorage / (float) totalStorage * 100); //可用空间(百分比)
        storageProgress.setProgress(100-progress);
        storageNumTv.setText(DensityUtil.formatSize(availableStorage));
        storageNumTv.setTextColor(textColor);
        storageNumTv.setTextSize(textSize);
        storageDescribeTv.setTextSize(textSize2);
        storageDescribeTv.setTextColor(textColor);
        storageBgImg.setColor(mainColor);

        // The hour and minute views are ClockTextItem, so only their color and size are set here.
        hourTv.setTextColor(textColor);
        hourTv.setTextSize(textSize);
        minuteTv.setTextColor(textColor);
        minuteTv.setTextSize(textSize);
        timeBgImg.setColor(mainColor);

        // The brand tile shows Build.BRAND at the base text size.
        mfrTv.setText(Build.BRAND);
        mfrTv.setTextColor(textColor);
        mfrTv.setTextSize(textSize);
        mfrBgImg.setColor(mainColor);


        // Every clickable frame gets an empty intent. mfr, battery, storage and time have branches
        // in onClick; parent_layout does not.
        parentLayout.remoteViews.setClickIntent(parentLayout.viewId, new Intent());
        batteryLayout.remoteViews.setClickIntent(batteryLayout.viewId, new Intent());
        storageLayout.remoteViews.setClickIntent(storageLayout.viewId, new Intent());
        timeLayout.remoteViews.setClickIntent(timeLayout.viewId, new Intent());
        mfrLayout.remoteViews.setClickIntent(mfrLayout.viewId, new Intent());

        return remoteView;
    }

}
