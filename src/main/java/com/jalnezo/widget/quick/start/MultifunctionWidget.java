/*
 * Shows a four-tile panel for Wi-Fi, Bluetooth, mobile data and brightness, each labelled and
 * tinted by the state read while the views are built. The state is a snapshot: nothing here
 * refreshes it when a radio changes. Each tile gets a blank click intent that is told apart only
 * by view id, and onClick maps that id to a system settings screen. The preview stores a zero
 * radius in the settings and then renders the normal view.
 */
package com.jalnezo.widget.quick.start;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.lang.reflect.Method;

import unnamed.AccentColorItem;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.ClickLayoutView;
import unnamed.ColorUtils;
import unnamed.IntentLauncher;
import unnamed.LayoutView;
import unnamed.MultifunctionFragment;
import unnamed.PaddingSetting;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.TitleTextView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        previewHeight = 2,
        previewWidth = 2,
        searchId = 1096,
        widgetDescription = "",
        widgetId = 96,
        widgetName = "系统功能面板"
)
@WidgetBinding(MultifunctionFragment.class)
public class MultifunctionWidget extends BaseClockWidget {
    public MultifunctionWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Any other view id, such as the parent layout, does nothing here; the parent click uses
        // getClickIntent instead.
        if (viewId == R.id.wifi_click_layout) {
            IntentLauncher.openSettingsAction(context, "android.settings.WIFI_SETTINGS");
        } else if (viewId == R.id.bluetooth_click_layout) {
            IntentLauncher.openSettingsAction(context, "android.settings.BLUETOOTH_SETTINGS");
        } else if (viewId == R.id.net_click_layout) {
            IntentLauncher.openSettingsAction(context, "android.settings.NETWORK_OPERATOR_SETTINGS");
        } else if (viewId == R.id.brightness_click_layout) {
            IntentLauncher.openSettingsAction(context, "android.settings.DISPLAY_SETTINGS");
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // The zero radius is written into args.settings itself, so it changes the settings object
        // and not only the rendered preview.
        BgRadiusSeekbarFeature.saveRadius(args.settings, 0);
        return createView(args);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange pref = args.settings;
        RemoteItemView remoteItemView = new RemoteItemView(this, R.layout.appwidget_quick_start_multifunction);
        LayoutView parentLayout = new LayoutView(remoteItemView, R.id.parent_layout);
        BackgroundImageHolder bgImg = new BackgroundImageHolder(remoteItemView, R.id.bg_img);
        // wifi
        BackgroundImageHolder wifiBgImg = new BackgroundImageHolder(remoteItemView, R.id.wifi_bg_img);
        ClickLayoutView wifiClickLayout = new ClickLayoutView(remoteItemView, R.id.wifi_click_layout);
        BackgroundImageHolder wifiIconImg = new BackgroundImageHolder(remoteItemView, R.id.wifi_icon_img);
        TitleTextView wifiTitleTv = new TitleTextView(remoteItemView, R.id.wifi_title_tv);
        // bluetooth
        BackgroundImageHolder bluetoothBgImg = new BackgroundImageHolder(remoteItemView, R.id.bluetooth_bg_img);
        ClickLayoutView bluetoothClickLayout = new ClickLayoutView(remoteItemView, R.id.bluetooth_click_layout);
        BackgroundImageHolder bluetoothIconImg = new BackgroundImageHolder(remoteItemView, R.id.bluetooth_icon_img);
        TitleTextView bluetoothTitleTv = new TitleTextView(remoteItemView, R.id.bluetooth_title_tv);
        // net
        BackgroundImageHolder netBgImg = new BackgroundImageHolder(remoteItemView, R.id.net_bg_img);
        ClickLayoutView netClickLayout = new ClickLayoutView(remoteItemView, R.id.net_click_layout);
        BackgroundImageHolder netIconImg = new BackgroundImageHolder(remoteItemView, R.id.net_icon_img);
        TitleTextView netTitleTv = new TitleTextView(remoteItemView, R.id.net_title_tv);
        // brightness
        BackgroundImageHolder brightnessBgImg = new BackgroundImageHolder(remoteItemView, R.id.brightness_bg_img);
        ClickLayoutView brightnessClickLayout = new ClickLayoutView(remoteItemView, R.id.brightness_click_layout);
        TitleTextView brightnessTitleTv = new TitleTextView(remoteItemView, R.id.brightness_title_tv);
        // editor
        if (args.isNight) {
            // The night accent is written into pref before getAccentColor reads it, so swapping
            // these steps would render the day accent at night.
            AccentColorItem.applyAccent(pref, 0x00FFFFFF, 26);
        }
        bgImg.applyBackground(args, 0x00FFFFFF, 255, 15);
        int accentColor = AccentColorItem.getAccentColor(pref, 0x00FFFFFF, 255);
        int textColor = ColorUtils.getTextColor(args);
        // This value (default 10) is passed as the text size of all four titles.
        int padding = PaddingSetting.getPadding(pref, 10);
        // wifi
        WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean openWifi = mWifiManager.isWifiEnabled();
        wifiTitleTv.setText(context.getString(openWifi ? R.string.wifi_no : R.string.wifi_off));
        wifiTitleTv.setTextColor(textColor);
        wifiTitleTv.setTextSize(padding);
        wifiBgImg.setColor(accentColor);
        // A tile's icon is blue when its radio is on and grey when off; the data tile uses green
        // instead of blue.
        wifiIconImg.setColor(openWifi ? 0xFF0072FA : 0xFFA8A8A8);

        // bluetooth
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, and that case counts as
        // off.
        boolean openBluetooth = adapter != null && adapter.isEnabled();
        bluetoothTitleTv.setText(context.getString(openBluetooth ? R.string.bluetooth_on : R.string.bluetooth_off));
        bluetoothTitleTv.setTextColor(textColor);
        bluetoothTitleTv.setTextSize(padding);
        bluetoothBgImg.setColor(accentColor);
        bluetoothIconImg.setColor(openBluetooth ? 0xFF0072FA : 0xFFA8A8A8);

        // net
        boolean openNet = false;
        // Mobile data state comes from a reflective call to getDataEnabled. Any failure, such as a
        // missing method, a null service or a null result failing to unbox, is logged and leaves
        // the tile off.
        try {
            TelephonyManager operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            Method method = operator.getClass().getDeclaredMethod("getDataEnabled");
            openNet = (Boolean) method.invoke(operator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        netTitleTv.setText(context.getString(openNet ? R.string.net_no : R.string.net_off));
        netTitleTv.setTextColor(textColor);
        netTitleTv.setTextSize(padding);
        netBgImg.setColor(accentColor);
        netIconImg.setColor(openNet ? 0xFF2AAE67 : 0xFFA8A8A8);
        // brightness
        brightnessTitleTv.setText(context.getString(R.string.brightness));
        brightnessTitleTv.setTextColor(textColor);
        brightnessTitleTv.setTextSize(padding);
        brightnessBgImg.setColor(accentColor);
        // click
        Intent wifiIntent = new Intent();
        wifiClickLayout.remoteViews.setClickIntent(wifiClickLayout.viewId, wifiIntent);
        Intent bluetoothIntent = new Intent();
        bluetoothClickLayout.remoteViews.setClickIntent(bluetoothClickLayout.viewId, bluetoothIntent);
        Intent netIntent = new Intent();
        netClickLayout.remoteViews.setClickIntent(netClickLayout.viewId, netIntent);
        Intent brightnessIntent = new Intent();
        brightnessClickLayout.remoteViews.setClickIntent(brightnessClickLayout.viewId, brightnessIntent);
        // In preview the parent gets a blank intent instead of the widget's pending intent.
        if (isPreview()) {
            parentLayout.remoteViews.setClickIntent(parentLayout.viewId, new Intent());
        } else {
            parentLayout.setClickPendingIntent(getClickIntent());
        }
        return remoteItemView;
    }
}
