/*
 * Draws a clock-and-weather card with a custom summary line: createRemoteView fills the live
 * layout from settings and optional weather data, createPreview seeds sample settings and
 * delegates to createView, and onClick dispatches taps on three areas. A tap on the whole card
 * refreshes weather or opens the weather design page. The date area and the weather area each run
 * their own saved launch action, keyed "launch_0" and "launch_1". These keys and view ids must
 * stay in step between onClick and the click wiring in createRemoteView.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.xxxlin.core.utils.ToastUtils;

import unnamed.BgRadiusSeekbarFeature;
import unnamed.ClockItem;
import unnamed.ClockWeather1SettingsPage;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.CustomTextItem;
import unnamed.FontSizeItem2;
import unnamed.FontSizeRangeItem;
import unnamed.NextButtonItem;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WeatherIconHelper;
import unnamed.WeatherSource;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        needHeight = 2,
        needWidth = 2,
        previewHeight = 2,
        previewWidth = 4,
        searchId = 15 + 1000,
        widgetId = 15,
        widgetName = "桌面时间#1",
        widgetDescription = "",
        tags = {"天气", "时钟"}
)
@WidgetBinding(ClockWeather1SettingsPage.class)
public class ClockWeatherWidget1 extends BaseWeatherWidget {

    public ClockWeatherWidget1(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // When the city or the action is missing, a toast is shown first. launchDefault then opens
        // the matching design page, either weather or touch event.
        RandomRange settings = getSettings();
        if (viewId == R.id.parent_layout) {
            if (!hasWeatherCity(settings)) {
                ToastUtils.show(R.string.not_set_weather_city);
                launchDefault(context, context.getString(R.string.design_weather));
            } else {
                refreshWeather(settings, true);
            }
        } else if (viewId == R.id.date_area_layout) {
            final String launchAction = settings.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launchAction)) {
                ColorUtils2.launchTarget(context, launchAction);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                launchDefault(context, context.getString(R.string.design_touch_event));
            }
        } else if (viewId == R.id.weather_area_layout) {
            final String launchAction = settings.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(launchAction)) {
                ColorUtils2.launchTarget(context, launchAction);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                launchDefault(context, context.getString(R.string.design_touch_event));
            }
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // The preview writes into args.settings before calling createView, which renders
        // from those settings. The puts must come first. The corner radius is zeroed and sample
        // text is set.
        RandomRange settings = args.settings;
        BgRadiusSeekbarFeature.saveRadius(settings, 0);
        settings.put("text_content", "海上月是天上月");
        // Without theme colors the preview gets a fixed background alpha of 64 and a font color
        // before rendering. With colors, whatever the settings already hold is kept.
        if (!args.hasColor) {
            settings.put("bg_alpha", 64);
            settings.put("font_color", 0x00FFFFFF);
        }
        return createView(args);
    }

    @Override
    public RemoteWidgetView createRemoteView(WidgetRenderArgs renderArgs, Weather weatherData, String hint) {
        final RandomRange settings = renderArgs.settings;
        RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_weather_clock_card1);
        final int textColor = ColorUtils.getTextColor(renderArgs);
        // A size of 20sp by default is shared by the clock and the weather line. The summary
        // defaults to 14sp, and scrolling defaults to off.
        final int fontSize = FontSizeRangeItem.getSize(settings, 20);
        final int summaryFontSize = FontSizeItem2.getFontSize(settings, 14);
        final boolean marqueeText = NextButtonItem.getValue(settings, false);

        final String summaryText = CustomTextItem.getText(settings, context.getString(R.string.custom_text_tip));
        final Point size = renderArgs.size;
        remoteView.setBackgroundImage(R.id.bg_img, renderArgs.context, settings, size.x, size.y, 0x00FFFFFF, 255, 15, -1.0F, 0, false);
        remoteView.setTextColor(R.id.date_time_tv, textColor);
        remoteView.setTextViewTextSize(R.id.date_time_tv, TypedValue.COMPLEX_UNIT_SP, fontSize);
        remoteView.setTimeZone(R.id.date_time_tv, ClockItem.getFormat(settings));

        remoteView.setTextColor(R.id.weather_tv, textColor);
        remoteView.setTextViewTextSize(R.id.weather_tv, TypedValue.COMPLEX_UNIT_SP, fontSize);
        remoteView.setTextViewTextSize(R.id.marquee_summary_tv, TypedValue.COMPLEX_UNIT_SP, summaryFontSize);
        remoteView.setTextColor(R.id.marquee_summary_tv, textColor);
        remoteView.setTextViewText(R.id.marquee_summary_tv, summaryText);
        remoteView.setTextViewTextSize(R.id.summary_tv, TypedValue.COMPLEX_UNIT_SP, summaryFontSize);
        remoteView.setTextColor(R.id.summary_tv, textColor);
        remoteView.setTextViewText(R.id.summary_tv, summaryText);
        // Both summary views already hold the same text, size and color, so the marquee setting
        // only picks which one is visible. The other is GONE and takes no space.
        if (marqueeText) {
            remoteView.setViewVisibility(R.id.marquee_summary_tv, View.VISIBLE);
            remoteView.setViewVisibility(R.id.summary_tv, View.GONE);
        } else {
            remoteView.setViewVisibility(R.id.marquee_summary_tv, View.GONE);
            remoteView.setViewVisibility(R.id.summary_tv, View.VISIBLE);
        }

        // These placeholders apply when no weather data is passed. The icon lookup gets "*" and
        // the line reads "unknown *ºC/".
        String wea_img = "*";
        String weaText = "unknown *ºC/";

        // For city 芜湖 and tem 6, the weather line reads "芜湖 6ºC".
        if (weatherData != null) {
            wea_img = weatherData.getWea_img();
            final String city = weatherData.getCity();
            final String server = WeatherSource.getServer(settings);
            final boolean isMinWeather = "dw".equals(server);
            if (isMinWeather) {
                weaText = String.format("%s %sºC", city, weatherData.getTem());
            } else {
                weaText = String.format("%s %sºC", city, weatherData.getTem());
            }
        }

        remoteView.setTextViewText(R.id.weather_tv, weaText);

        // The icon is looked up from the configured weather server together with wea_img, which
        // stays "*" when no data came in.
        int weaIcon = WeatherIconHelper.getIcon(WeatherSource.getServer(settings), wea_img);
        remoteView.setImageViewResource(R.id.weather_icon_img, weaIcon);

        // Previews get plain Intents on all three areas, so no pending intent to a design page is
        // built for them.
        if (isPreview()) {
            remoteView.setClickIntent(R.id.parent_layout, new Intent());
            remoteView.setClickIntent(R.id.date_area_layout, new Intent());
            remoteView.setClickIntent(R.id.weather_area_layout, new Intent());
        } else {
            // Outside a preview the wiring mirrors onClick. Where onClick would only open a design
            // page, because no city or no action is saved, the view gets a pending intent for that
            // page. Otherwise it gets a plain Intent, matching the onClick branches that act on
            // saved data.
            if (!hasWeatherCity(settings)) {
                remoteView.setOnClickPendingIntent(R.id.parent_layout, createPendingIntent(context.getString(R.string.design_weather)));
            } else {
                remoteView.setClickIntent(R.id.parent_layout, new Intent());
            }

            // launch_0 belongs to the date area and launch_1 to the weather area, the same pairing
            // onClick uses.
            final String launchAction0 = settings.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launchAction0)) {
                remoteView.setClickIntent(R.id.date_area_layout, new Intent());
            } else {
                remoteView.setOnClickPendingIntent(R.id.date_area_layout, createTouchPendingIntent());
            }

            final String launchAction1 = settings.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(launchAction1)) {
                remoteView.setClickIntent(R.id.weather_area_layout, new Intent());
            } else {
                remoteView.setOnClickPendingIntent(R.id.weather_area_layout, createTouchPendingIntent());
            }
        }

        return remoteView;
    }
}
