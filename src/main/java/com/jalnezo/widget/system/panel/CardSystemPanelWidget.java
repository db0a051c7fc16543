/*
 * Renders a 4-by-2 system panel card as remote views and opens a system settings screen when one
 * of its tiles is tapped. A battery broadcast callback, registered in onStart and removed in
 * onStop, copies level and status into the shared batteryInfo and asks for a refresh when either
 * changes. buildRemoteViews then combines that state with storage figures and radio, GPS and
 * airplane-mode readings taken each time it runs. The battery tile is a ring bitmap drawn on every
 * build and sized from the screen width. Each tappable view gets an empty click intent, and the
 * tapped view id alone selects the settings action in onClick.
 */
package com.jalnezo.widget.system.panel;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.lang.reflect.Method;
import java.util.Locale;

import unnamed.AccentColorItem;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BatteryInfo;
import unnamed.BrandUtils;
import unnamed.ClickableContainer;
import unnamed.ClickableLayout;
import unnamed.ClickableRow;
import unnamed.ClockTextItem;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.CustomTextItem;
import unnamed.DensityUtil;
import unnamed.FontSizeItem2;
import unnamed.AppLog;
import unnamed.MiuiUtils;
import unnamed.PanelTabsFragment;
import unnamed.ProgressItem;
import unnamed.RandomRange;
import unnamed.ReceiverRegistry;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.SettingsLauncher;
import unnamed.TextItem;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

/**
 * 系统信息面版
 */
@WidgetInfo3(
        widgetId = 72,
        searchId = 1072,
        widgetName = "系统信息面板#1",
        widgetDescription = "",
        canHorResize = false,
        canVerResize = false,
        needHeight = 2,
        needWidth = 4,
        previewHeight = 2,
        previewWidth = 4)
@WidgetBinding(PanelTabsFragment.class)
public class CardSystemPanelWidget extends BaseClockWidget {

    /**
     * Filled only by batteryReceiver. buildRemoteViews parses level as an integer and reads status
     * from here, so the view shows whatever the last battery broadcast delivered.
     */
    public final BatteryInfo batteryInfo = new BatteryInfo();

    /**
     * Parses each battery broadcast. The level is kept as the decimal string of EXTRA_LEVEL, and a
     * missing extra gives "0". Voltage is millivolts divided by 1000 and temperature is tenths of
     * a degree divided by 10, both passed through BatteryInfo.DECIMAL_FORMAT.
     */
    public final ReceiverRegistry.ReceiverCallback batteryReceiver = new ReceiverRegistry.ReceiverCallback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                batteryInfo.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);   //工艺
                String level = "" + (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));    //当前电量
                // The comparison runs before the field is overwritten, so it detects a change
                // against the previous broadcast rather than against itself.
                boolean levelChange = !level.equals(batteryInfo.level);
                batteryInfo.level = level;
                batteryInfo.voltage = BatteryInfo.DECIMAL_FORMAT.format(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0D); //电压//伏
                batteryInfo.temperature = BatteryInfo.DECIMAL_FORMAT.format(intent.getIntExtra("temperature", 0) / 10.0D);//当前温度 1度=0.1摄氏度
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                boolean statusChange = status!=batteryInfo.status;
                batteryInfo.status = status;
                // Refreshes only outside preview, and only when the level or the status differs
                // from the last broadcast. For example, 57% followed by 57% with the status still
                // charging redraws nothing, even if the voltage or temperature moved.
                if(!(isPreview()||(!statusChange&&!levelChange)))refresh();
            }
        }
    };

    public CardSystemPanelWidget(Context context, int appWidgetId) {super(context, appWidgetId);
    }

    /**
     * Maps the tapped view id to a settings action. date_tv and time_tv both open date settings,
     * and an id with no branch, such as parent_layout, does nothing.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        if (viewId == R.id.wifi_layout){ //wifi
            SettingsLauncher.launch(context,Settings.ACTION_WIFI_SETTINGS);
        }else if (viewId == R.id.bluetooth_layout){//蓝牙
            SettingsLauncher.launch(context,Settings.ACTION_BLUETOOTH_SETTINGS);
        }else if (viewId == R.id.network_layout){ //网络
            SettingsLauncher.launch(context,Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
        }else if (viewId == R.id.gps_layout){ //gps定位信号
            SettingsLauncher.launch(context,Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }else if (viewId == R.id.battery_layout){ //电池
            SettingsLauncher.launch(context, Intent.ACTION_POWER_USAGE_SUMMARY);
        }else if (viewId == R.id.storage_layout){ //存储
            SettingsLauncher.launch(context,Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        }else if (viewId == R.id.date_tv){ //日期
            SettingsLauncher.launch(context,Settings.ACTION_DATE_SETTINGS);
        }else if (viewId == R.id.time_tv){ //时间
            SettingsLauncher.launch(context,Settings.ACTION_DATE_SETTINGS);
        }else if (viewId == R.id.android_version_tv){ //系统版本
            SettingsLauncher.launch(context,Settings.ACTION_DEVICE_INFO_SETTINGS);
        }else if (viewId == R.id.setting_layout){ //设置
            SettingsLauncher.launch(context,Settings.ACTION_SETTINGS);
        }else if (viewId == R.id.fly_layout){ //飞行模式
            SettingsLauncher.launch(context,Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        }
    }

    /**
     * Registers the same batteryReceiver instance that onStop unregisters, so the field must
     * stay one final object for the pair to match.
     */
    @Override
    public void onStart(RandomRange settings) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        ReceiverRegistry.INSTANCE.register(filter, batteryReceiver);
    }

    /**
     * Runs the base stop first, then removes the receiver that onStart added.
     */
    @Override
    public void onStop() {
        super.onStop();
        ReceiverRegistry.INSTANCE.unregister(batteryReceiver);
    }

    /**
     * The preview is a static, center-cropped image picked by the night flag. It reads no battery
     * or device state.
     */
    @Override
    public View createPreview(WidgetRenderArgs args) {
        ScalableImageView view = new ScalableImageView(UsageStatsUtils.getAppContext());
        view.setScalableType(ScalableType.CENTER_CROP); //设置显示类型
        if (args.isNight) view.setImageResource(R.drawable.appwidget_system_panel_img_preview_night);
        else view.setImageResource(R.drawable.appwidget_system_panel_img_preview);
        return view;
    }

    /**
     * Builds the card from the current settings and batteryInfo. Each holder created below is tied
     * to remoteView and to one view id of appwidget_system_panel_card.
     */
    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        // In night mode, 0x424242 is passed to applyAccent before any accent color is read from
        // settings further down.
        if (args.isNight) {
            AccentColorItem.applyAccent(settings, 0x424242);
        }
        RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_system_panel_card);
        ClickableRow parentLayout = new ClickableLayout(remoteView, R.id.parent_layout);
        BackgroundImageHolder bgImg = new BackgroundImageHolder(remoteView, R.id.bg_img);
        BackgroundImageHolder batteryBgImg = new BackgroundImageHolder(remoteView, R.id.battery_bg_img);
        ClickableRow batteryLayout = new ClickableContainer(remoteView, R.id.battery_layout);
        TextItem batteryNumTv = new TextItem(remoteView, R.id.battery_num_tv);
        TextItem batteryTitleTv = new TextItem(remoteView, R.id.battery_title_tv);
        BackgroundImageHolder batteryImg = new BackgroundImageHolder(remoteView, R.id.battery_img);
        BackgroundImageHolder batteryStatusImg = new BackgroundImageHolder(remoteView, R.id.battery_status_img);
        BackgroundImageHolder storageBgImg = new BackgroundImageHolder(remoteView, R.id.storage_bg_img);
        ClickableRow storageLayout = new ClickableContainer(remoteView, R.id.storage_layout);
        TextItem storageTitleTv = new TextItem(remoteView, R.id.storage_title_tv);
        TextItem storageAvailableSizeTv = new TextItem(remoteView, R.id.storage_available_size_tv);
        ProgressItem storageUsedProgressTv = new ProgressItem(remoteView, R.id.storage_used_progress_tv);
        BackgroundImageHolder dateBgImg = new BackgroundImageHolder(remoteView, R.id.date_bg_img);
        ClockTextItem dateTv = new ClockTextItem(remoteView, R.id.date_tv);
        BackgroundImageHolder deviceBrandBgImg = new BackgroundImageHolder(remoteView, R.id.device_brand_bg_img);
        ClickableRow deviceBrandBgLayout = new ClickableContainer(remoteView, R.id.device_brand_bg_layout);
        BackgroundImageHolder deviceIconImg = new BackgroundImageHolder(remoteView, R.id.device_icon_img);
        TextItem deviceBrandTv = new TextItem(remoteView, R.id.device_brand_tv);
        TextItem customTv = new TextItem(remoteView, R.id.custom_tv);
        TextItem deviceNameTv = new TextItem(remoteView, R.id.device_name_tv);
        TextItem androidVersionTv = new TextItem(remoteView, R.id.android_version_tv);
        BackgroundImageHolder actionBgImg = new BackgroundImageHolder(remoteView, R.id.action_bg_img);
        ClickableRow networkLayout = new ClickableContainer(remoteView, R.id.network_layout);
        BackgroundImageHolder networkIconTv = new BackgroundImageHolder(remoteView, R.id.network_icon_tv);
        ClickableRow wifiLayout = new ClickableContainer(remoteView, R.id.wifi_layout);
        BackgroundImageHolder wifiIconImg = new BackgroundImageHolder(remoteView, R.id.wifi_icon_img);
        ClickableRow bluetoothLayout = new ClickableContainer(remoteView, R.id.bluetooth_layout);
        BackgroundImageHolder bluetoothIconImg = new BackgroundImageHolder(remoteView, R.id.bluetooth_icon_img);
        ClickableRow gpsLayout = new ClickableContainer(remoteView, R.id.gps_layout);
        BackgroundImageHolder gpsIconImg = new BackgroundImageHolder(remoteView, R.id.gps_icon_img);
        ClickableRow flyLayout = new ClickableContainer(remoteView, R.id.fly_layout);
        BackgroundImageHolder flyIconImg = new BackgroundImageHolder(remoteView, R.id.fly_icon_img);
        ClickableRow settingLayout = new ClickableContainer(remoteView, R.id.setting_layout);
        BackgroundImageHolder settingIconImg = new BackgroundImageHolder(remoteView, R.id.setting_icon_img);
        BackgroundImageHolder timeBgImg = new BackgroundImageHolder(remoteView, R.id.time_bg_img);
        ClockTextItem timeTv = new ClockTextItem(remoteView, R.id.time_tv);

        bgImg.applyBackground(args,0xEEEEEE,255,15);
        // getAccentColor is given -1 as its default. The result is logged as eight hex digits, so
        // -1 logs #FFFFFFFF.
        int mainColor = AccentColorItem.getAccentColor(settings,-1);
        AppLog.log(String.format("#%08X", mainColor));
        int textColor = ColorUtils.getTextColor(settings,0, 255);
        int textSize = FontSizeItem2.getFontSize(settings, 12);
        // Headline values (battery percent, free storage, brand, date and time) are two sizes
        // larger than the labels. For example, the default of 12 gives 14.
        int textSize2 = textSize+2;
        batteryBgImg.setColor(mainColor);
        batteryNumTv.setText(batteryInfo.level+"%");
        batteryNumTv.setTextColor(textColor);
        batteryNumTv.setTextSize(textSize2);
        batteryTitleTv.setTextColor(textColor);
        batteryTitleTv.setTextSize(textSize);
        // The key lists the ring's drawing inputs in order: level, bitmap side, stroke width, the
        // 2-pixel inset, arc color and track color. It uses the same color thresholds as the
        // drawing below, so the two must be kept in step.
        String cacheKey = String.format(Locale.getDefault(),"BlockBatteryView_%d_%d_%f_%d_%d_%d",
                Integer.parseInt(this.batteryInfo.level), context.getResources().getDisplayMetrics().widthPixels / 10,
                0.1f*(context.getResources().getDisplayMetrics().widthPixels / 10),2,
                Integer.parseInt(this.batteryInfo.level)<=20?context.getResources().getColor(R.color.red_300):Integer.parseInt(this.batteryInfo.level)<40?context.getResources().getColor(R.color.yellow_300):context.getResources().getColor(R.color.green_300),
                context.getResources().getColor(R.color.grey_500)&0x2FFFFFFF);
        UsageStatsUtils.cacheBytes(cacheKey.getBytes());
        // The ring bitmap is square, and its side is a tenth of the screen width in pixels. For
        // example, a width of 1080 gives 108.
        int size = context.getResources().getDisplayMetrics().widthPixels / 10;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        int color;
        int level = Integer.parseInt(this.batteryInfo.level);
        float levelFraction = level/100f;
        // The level maps linearly to degrees. For example, 75 gives 0.75 and a 270-degree sweep,
        // and 100 closes the full circle.
        float sweepAngle = 360 * levelFraction;
        // A level of 20 or below is red, 21 to 39 is yellow, and 40 or above is green.
        if (level<=20)color = context.getResources().getColor(R.color.red_300);
        else if (level<40)color = context.getResources().getColor(R.color.yellow_300);
        else color = context.getResources().getColor(R.color.green_300);
        mPaint.setColor(color);
        // The stroke is a tenth of the side, and the oval is inset by half the stroke plus 2 so
        // the stroke stays inside the bitmap. For example, a side of 108 gives a stroke of 10.8
        // and an oval from 7.4 to 100.6.
        float width = 0.1f*size;
        mPaint.setStrokeWidth(width);
        RectF rect = new RectF(width/2 + 2, width/2 + 2, size - (width/2) - 2, size - (width/2) - 2);
        // Masking with 0x2FFFFFFF keeps the grey's RGB and limits its alpha to the bits of 0x2F,
        // so an opaque grey becomes a faint track. The track is drawn as a full circle first so
        // the colored arc paints over it.
        mPaint.setColor(context.getResources().getColor(R.color.grey_500)&0x2FFFFFFF);
        canvas.drawArc(rect, -90f, 360f,false, mPaint);
        mPaint.setColor(color);
        // The colored arc starts at -90 degrees, which is the top of the ring, and sweeps
        // clockwise by the level angle.
        canvas.drawArc(rect, -90f, sweepAngle,false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // A filled dot on the stroke path at the top center gives the arc a rounded start.
        // Rotating the canvas by sweepAngle about the center moves the same dot to the arc's end,
        // and restore undoes that rotation.
        canvas.drawCircle(((float) size)/2, (width/2) + 2 , (width/2), mPaint);
        canvas.save();
        canvas.rotate(sweepAngle, ((float) size)/2, ((float) size)/2);
        canvas.drawCircle(((float) size)/2, (width/2) + 2 , (width/2), mPaint);
        canvas.restore();
        batteryImg.setImageBitmap(bitmap);
        // The status dot is green only while the status is CHARGING and grey for any other status.
        batteryStatusImg.setColor(batteryInfo.status==BatteryManager.BATTERY_STATUS_CHARGING?0xFF4caf50:0xFF9e9e9e);

        long availableStorage = ColorUtils2.getAvailableStorage();
        long totalStorage = ColorUtils2.getTotalStorage();
        // Free space is a percentage truncated to a whole number. For example, 32 free of 128
        // total gives 25, and the bar then shows 100 minus that, the used share of 75.
        int progress = (int) (availableStorage / (float) totalStorage * 100); //可用空间(百分比)
        storageBgImg.setColor(mainColor);
        storageAvailableSizeTv.setText(DensityUtil.formatSize(availableStorage));
        storageAvailableSizeTv.setTextColor(textColor);
        storageAvailableSizeTv.setTextSize(textSize2);
        storageTitleTv.setTextColor(textColor);
        storageTitleTv.setTextSize(textSize);
        // Sets the maximum to 100 and turns indeterminate off through the view's own setters, so
        // the bar shows a determinate fill for the percentage.
        storageUsedProgressTv.remoteViews.setInt(storageUsedProgressTv.viewId,"setMax",100);
        storageUsedProgressTv.setProgress(100-progress);
        storageUsedProgressTv.remoteViews.setBoolean(storageUsedProgressTv.viewId,"setIndeterminate",false);

        deviceBrandBgImg.setColor(mainColor);

        // The app name is the fallback text handed to CustomTextItem.getText.
        String customString = context.getResources().getString(R.string.app_name);
        customString = CustomTextItem.getText(settings, customString);
        deviceNameTv.setText(Build.DEVICE);
        deviceNameTv.setTextColor(textColor);
        deviceNameTv.setTextSize(textSize);
        deviceBrandTv.setText(Build.BRAND);
        deviceBrandTv.setTextSize(textSize2);
        deviceBrandTv.setTextColor(textColor);
        deviceIconImg.setColor(textColor);
        // brand_panel_bg defaults to "brand", which picks a background for each manufacturer. Any
        // other value uses the plain brand_bg drawable.
        String deviceBrandBgLayoutStyle = settings.get("brand_panel_bg",String.class,"brand");
        if(deviceBrandBgLayoutStyle.equals("brand")){
            String manufacturer = BrandUtils.MANUFACTURER;
            // The checks run in order and the first match wins: oppo, vivo, MIUI or redmi, Huawei,
            // samsung, and otherwise the default drawable.
            deviceBrandBgLayout.setBackgroundResource(
                    manufacturer.contains("oppo")?R.drawable.appwidget_system_panel_brand_oppo:
                            manufacturer.contains("vivo")?R.drawable.appwidget_system_panel_brand_vivo:
                                    MiuiUtils.isMiui()||manufacturer.contains("redmi")?R.drawable.appwidget_system_panel_brand_xiaomi:
                                            BrandUtils.isHuawei()?R.drawable.appwidget_system_panel_brand_huawei:
                                                    manufacturer.contains("samsung")?R.drawable.appwidget_system_panel_brand_samsung:R.drawable.appwidget_system_panel_brand_def);
        }else {
            deviceBrandBgLayout.setBackgroundResource(R.drawable.appwidget_system_panel_brand_bg);
        }
        androidVersionTv.setText("OS "+ Build.VERSION.RELEASE);
        androidVersionTv.setTextColor(textColor);
        androidVersionTv.setTextSize(textSize);
        customTv.setText(customString);
        customTv.setTextColor(textColor);
        customTv.setTextSize(textSize);
        dateTv.setTextColor(textColor);
        dateTv.setTextSize(textSize2);
        dateBgImg.setColor(mainColor);
        timeTv.setTextColor(textColor);
        timeTv.setTextSize(textSize2);
        timeBgImg.setColor(mainColor);
        actionBgImg.setColor(mainColor);

        //反射读取移动数据开关状态
        boolean mobileDataIsEnable = false;
        // Reads the mobile data state through a reflective call to getDataEnabled. Any exception
        // is printed and leaves the value false, so the network icon shows grey.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method getMobileDataEnabledMethod = telephonyManager.getClass().getDeclaredMethod("getDataEnabled");
            Object mobileDataEnableResult = getMobileDataEnabledMethod.invoke(telephonyManager);
            mobileDataIsEnable = (boolean) mobileDataEnableResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Network and GPS icons are green when on, the Wi-Fi and Bluetooth icons are blue when on,
        // and every icon is grey when off.
        networkIconTv.setColor(mobileDataIsEnable?0xFF4caf50:0xFF9e9e9e);
        wifiIconImg.setColor(((WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()?0xFF2196f3:0xFF9e9e9e);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null Bluetooth adapter counts as off.
        bluetoothIconImg.setColor(bluetoothAdapter == null || !bluetoothAdapter.isEnabled()?0xFF9e9e9e:0xFF2196f3);
        gpsIconImg.setColor(((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)?0xFF4caf50:0xFF9e9e9e);
        // Airplane mode counts as on only when the setting reads exactly 1. A missing setting
        // defaults to 0, which means off.
        boolean airplaneModeIsEnable = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        flyIconImg.setColor(!airplaneModeIsEnable?0xFF9e9e9e:0xFF4caf50);
        // The settings icon has no state, so it is always grey.
        settingIconImg.setColor(0xFF9e9e9e);

        // Each clickable view gets an empty intent. The ids match the branches of onClick;
        // parent_layout is attached too but has no branch there.
        parentLayout.remoteViews.setClickIntent(parentLayout.viewId, new Intent());
        wifiLayout.remoteViews.setClickIntent(wifiLayout.viewId, new Intent());
        bluetoothLayout.remoteViews.setClickIntent(bluetoothLayout.viewId, new Intent());
        networkLayout.remoteViews.setClickIntent(networkLayout.viewId, new Intent());
        gpsLayout.remoteViews.setClickIntent(gpsLayout.viewId, new Intent());
        batteryLayout.remoteViews.setClickIntent(batteryLayout.viewId, new Intent());
        storageLayout.remoteViews.setClickIntent(storageLayout.viewId, new Intent());
        // The date and time text views are themselves the tap targets, and both lead to date
        // settings in onClick.
        dateTv.remoteViews.setClickIntent(dateTv.viewId, new Intent());
        timeTv.remoteViews.setClickIntent(timeTv.viewId, new Intent());
        androidVersionTv.remoteViews.setClickIntent(androidVersionTv.viewId, new Intent());
        settingLayout.remoteViews.setClickIntent(settingLayout.viewId, new Intent());
        flyLayout.remoteViews.setClickIntent(flyLayout.viewId, new Intent());

        return remoteView;
    }

}
