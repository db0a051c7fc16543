/*
 * Renders a one-line weather chip for the home screen: createRemoteView builds the live view from
 * weather data or a hint, createPreview builds a static sample, and onClick handles taps. The view
 * ids given click intents in createRemoteView are the same ones onClick branches on, and both read
 * the settings from getSettings.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.comm.widget.global.databinding.CommRemoteviewsChipLeftPreviewBinding;

import unnamed.ChipRemoteView;
import unnamed.ChipWeatherSettingsPage;
import unnamed.ColorUtils2;
import unnamed.RandomRange;
import unnamed.RemoteWidgetView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        previewWidth = 4,
        previewHeight = 1,
        needWidth = 2,
        needHeight = 1,
        widgetId = 34,
        searchId = 1000 + 34,
        widgetName = "天气#2",
        widgetDescription = ""
)
@WidgetBinding(ChipWeatherSettingsPage.class)
public class ChipWeatherWidget extends BaseWeatherWidget {

    public ChipWeatherWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // With no weather city configured, a chip tap opens the weather design page. Once a city
        // is set, the same tap calls refreshWeather instead.
        RandomRange settings = getSettings();
        if (viewId == R.id.chip_layout) {
            if (!hasWeatherCity(settings)) {
                launchDefault(context, context.getString(R.string.design_weather));
            } else {
                refreshWeather(settings, true);
            }
        } else if (viewId == R.id.head_img) {
            // The head image runs the action saved under "launch". When none is saved the tap does
            // nothing, with no toast and no fallback page.
            final String launchAction = settings.get("launch", String.class, null);
            if (!TextUtils.isEmpty(launchAction)) {
                ColorUtils2.launchTarget(context, launchAction);
            }
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        CommRemoteviewsChipLeftPreviewBinding binding = CommRemoteviewsChipLeftPreviewBinding.inflate(LayoutInflater.from(args.context));
        binding.headImg.setImageResource(R.drawable.img_raccoon_circle);
        binding.contentTv.setText("芜湖 6ºC 晴");
        // With theme colors the background alpha comes from args.themeMode(). Without them the
        // text is forced to white and the tinted background drops to a fixed alpha of 48 out of
        // 255.
        if (args.hasColor) {
            binding.contentTv.setTextColor(args.textColor);
            binding.chipBgImg.setColorFilter(args.tintColor);
            binding.chipBgImg.setImageAlpha(args.themeMode());
        } else {
            binding.contentTv.setTextColor(Color.WHITE);
            binding.chipBgImg.setColorFilter(args.tintColor);
            binding.chipBgImg.setImageAlpha(48);
        }

        return binding.getRoot();
    }

    @Override
    public RemoteWidgetView createRemoteView(WidgetRenderArgs args, Weather weatherData, String hint) {
        ChipRemoteView remoteView = new ChipRemoteView(this, args);
        // With data the text is city, temperature and condition, so city 芜湖, tem 6 and wea 晴 give
        // "芜湖 6ºC 晴". Without data the caller's hint is shown.
        if (weatherData != null) {
            final String chipText = String.format("%s %sºC %s", weatherData.getCity(), weatherData.getTem(), weatherData.getWea());
            remoteView.setContent(chipText);
        } else {
            remoteView.setContent(hint);
        }

        // The click setup matches the branches in onClick. Previews wire both targets with
        // plain Intents.
        if (isPreview()) {
            remoteView.setClickIntent(R.id.chip_layout, new Intent());
            remoteView.setClickIntent(R.id.head_img, new Intent());
        } else {
            // With no city the chip gets a pending intent built from the same design_weather
            // string that onClick passes to launchDefault.
            if (!hasWeatherCity(getSettings())) {
                remoteView.setOnClickPendingIntent(R.id.chip_layout, createPendingIntent(context.getString(R.string.design_weather)));
            } else {
                remoteView.setClickIntent(R.id.chip_layout, new Intent());
            }

            remoteView.setClickIntent(R.id.head_img, new Intent());
        }
        return remoteView;
    }
}
