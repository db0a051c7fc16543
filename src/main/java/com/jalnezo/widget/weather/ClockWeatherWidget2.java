/*
 * Draws a larger clock card with separate time and date lines, a weather line with an icon, a
 * divider and a custom summary. createRemoteView reads its format, time zone, summary text and
 * weather server straight from settings keys. createPreview inflates a static layout with sample
 * text, and onClick dispatches taps on four areas. A tap on the card refreshes weather or opens
 * the weather design page. The time, date and weather areas run the actions saved under
 * "launch_0", "launch_1" and "launch_app_pkg_2", and these keys and view ids must match between
 * onClick and the click wiring at the end of createRemoteView.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.widget.weather.databinding.AppwidgetWeatherClockCard2PreviewBinding;
import com.xxxlin.core.utils.ToastUtils;

import unnamed.BackgroundItem;
import unnamed.ClockItem;
import unnamed.ClockWeather2SettingsPage;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.FontSizeItem2;
import unnamed.FontSizeRangeItem;
import unnamed.NextButtonItem;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WeatherIconHelper;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        needHeight = 2,
        needWidth = 2,
        previewHeight = 2,
        previewWidth = 4,
        searchId = 23 + 1000,
        widgetId = 23,
        widgetName = "桌面时间#2",
        widgetDescription = "",
        tags = {"天气", "时钟"}
)
@WidgetBinding(ClockWeather2SettingsPage.class)
public class ClockWeatherWidget2 extends BaseWeatherWidget {

    public ClockWeatherWidget2(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Each missing city or missing action shows a toast and then calls launchDefault. It
        // passes the same design page string that createRemoteView uses for its pending intents.
        RandomRange settings = getSettings();
        if (viewId == R.id.parent_layout) {
            if (!hasWeatherCity(settings)) {
                ToastUtils.show(R.string.not_set_weather_city);
                launchDefault(context, context.getString(R.string.design_weather));
            } else {
                refreshWeather(settings, true);
            }
        } else if (viewId == R.id.time_tv) {
            final String launchAction = settings.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launchAction)) {
                ColorUtils2.launchTarget(context, launchAction);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                launchDefault(context, context.getString(R.string.design_touch_event));
            }
        } else if (viewId == R.id.date_tv) {
            final String launchAction = settings.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(launchAction)) {
                ColorUtils2.launchTarget(context, launchAction);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                launchDefault(context, context.getString(R.string.design_touch_event));
            }
        } else if (viewId == R.id.weather_area_layout) {
            final String launchAction = settings.get("launch_app_pkg_2", String.class, null);
            if (!TextUtils.isEmpty(launchAction)) {
                ColorUtils2.launchTarget(context, launchAction);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                launchDefault(context, context.getString(R.string.design_touch_event));
            }
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs widgetRenderArgs) {
        // Colors start from the theme text color and from BackgroundItem, with the tint color
        // passed in. Without theme colors both are replaced by white text on white with alpha 0x40
        // in ARGB.
        int textColor = ColorUtils.getTextColor(widgetRenderArgs);
        int bgColor = BackgroundItem.get(widgetRenderArgs.settings, widgetRenderArgs.tintColor);

        if (!widgetRenderArgs.hasColor) {
            textColor = Color.WHITE;
            bgColor = 0x40FFFFFF;
        }

        // The preview layout is inflated and colored directly. Unlike createRemoteView, it reads
        // no font sizes, clock format or summary setting.
        AppwidgetWeatherClockCard2PreviewBinding binding = AppwidgetWeatherClockCard2PreviewBinding.inflate(LayoutInflater.from(widgetRenderArgs.context));

        binding.parentLayout.setBackgroundColor(bgColor);
        binding.timeTv.setTextColor(textColor);
        binding.dateTv.setTextColor(textColor);

        // This placeholder is the same two-line "unknown\n*ºC/" text the live view shows when no
        // weather data arrives.
        binding.weatherTv.setText("unknown\n*ºC/");
        binding.weatherTv.setTextColor(textColor);
        binding.summaryTv.setText("眼前人是心上人");
        binding.summaryTv.setTextColor(textColor);
        return binding.getRoot();
    }

    @Override
    public RemoteWidgetView createRemoteView(WidgetRenderArgs renderArgs, Weather weatherData, String hint) {
        final RandomRange settings = renderArgs.settings;
        final RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_weather_clock_card2);
        final int textColor = ColorUtils.getTextColor(renderArgs);
        // Time text defaults to 36sp. Date and weather text are always 24sp smaller, so the
        // default gives 12sp. The summary defaults to 14sp, and scrolling defaults to off.
        final int timeFontSize = FontSizeRangeItem.getSize(settings, 36);
        final int summaryFontSize = FontSizeItem2.getFontSize(settings, 14);
        final int dateTextFontSize = timeFontSize - 24;
        final boolean marqueeText = NextButtonItem.getValue(settings, false);

        // When unset, the time format falls back to "HH:mm" and the zone to
        // ClockItem.DEFAULT_TIME_ZONE.
        final String format = settings.get("clock_format_second", String.class, "HH:mm");
        final String timeZone = settings.get("time_zone", String.class, ClockItem.DEFAULT_TIME_ZONE);

        // The summary falls back to the custom_text_tip string when no text has been saved.
        final String summaryText = settings.get("text_content", String.class, context.getString(R.string.custom_text_tip));
        final Point size = renderArgs.size;
        remoteView.setBackgroundImage(R.id.bg_img, renderArgs.context, settings, size.x, size.y, 0x00FFFFFF, 255, 15, -1.0F, 0, false);
        remoteView.setTextColor(R.id.time_tv, textColor);
        remoteView.setTextViewTextSize(R.id.time_tv, TypedValue.COMPLEX_UNIT_SP, timeFontSize);
        // Only the time line gets a format from this code. The date line gets the same zone but no
        // format.
        remoteView.setClockFormat(R.id.time_tv, format);
        remoteView.setTimeZone(R.id.time_tv, timeZone);

        remoteView.setTextColor(R.id.date_tv, textColor);
        remoteView.setTextViewTextSize(R.id.date_tv, TypedValue.COMPLEX_UNIT_SP, dateTextFontSize);
        remoteView.setTimeZone(R.id.date_tv, timeZone);

        remoteView.setTextColor(R.id.weather_tv, textColor);
        remoteView.setTextViewTextSize(R.id.weather_tv, TypedValue.COMPLEX_UNIT_SP, dateTextFontSize);

        // 设置分割线颜色
        remoteView.setInt(R.id.break_line, "setBackgroundColor", textColor);

        remoteView.setTextViewTextSize(R.id.marquee_summary_tv, TypedValue.COMPLEX_UNIT_SP, summaryFontSize);
        remoteView.setTextColor(R.id.marquee_summary_tv, textColor);
        remoteView.setTextViewText(R.id.marquee_summary_tv, summaryText);

        remoteView.setTextViewTextSize(R.id.summary_tv, TypedValue.COMPLEX_UNIT_SP, summaryFontSize);
        remoteView.setTextColor(R.id.summary_tv, textColor);
        remoteView.setTextViewText(R.id.summary_tv, summaryText);

        // Both summary views carry the same text, size and color, so the marquee setting only
        // chooses which one is visible. The other is GONE and takes no space.
        if (marqueeText) {
            remoteView.setViewVisibility(R.id.marquee_summary_tv, View.VISIBLE);
            remoteView.setViewVisibility(R.id.summary_tv, View.GONE);
        } else {
            remoteView.setViewVisibility(R.id.marquee_summary_tv, View.GONE);
            remoteView.setViewVisibility(R.id.summary_tv, View.VISIBLE);
        }

        // Without weather data the icon is looked up with "*", and the text shows "unknown" over
        // "*ºC/" on two lines.
        String wea_img = "*";
        String weaText = "unknown\n*ºC/";
        if (weatherData != null) {
            wea_img = weatherData.getWea_img();
            final String city = weatherData.getCity();
            final String weatherServer = settings.get("weather_server", String.class, "dw");
            final boolean isMinWeather = "dw".equals(weatherServer);
            // With data, the city and temperature are split by a newline, so city 芜湖 and tem 6
            // give "芜湖" above "6ºC".
            if (isMinWeather) {
                weaText = String.format("%s\n%sºC", city, weatherData.getTem());
            } else {
                weaText = String.format("%s\n%sºC", city, weatherData.getTem());
            }
        }

        remoteView.setTextViewText(R.id.weather_tv, weaText);

        // The icon is looked up from the "weather_server" setting, "dw" when unset, together with
        // wea_img.
        final String weatherServer = settings.get("weather_server", String.class, "dw");
        int weaIcon = WeatherIconHelper.getIcon(weatherServer, wea_img);
        remoteView.setImageViewResource(R.id.weather_icon_img, weaIcon);

        // Previews give all four areas plain Intents, so no design-page pending intent is built.
        if (isPreview()) {
            remoteView.setClickIntent(R.id.parent_layout, new Intent());
            remoteView.setClickIntent(R.id.time_tv, new Intent());
            remoteView.setClickIntent(R.id.date_tv, new Intent());
            remoteView.setClickIntent(R.id.weather_area_layout, new Intent());
        } else {
            // This mirrors the parent_layout branch of onClick. With no city the card gets a
            // pending intent for the same design_weather page that onClick would open through
            // launchDefault.
            if (!hasWeatherCity(settings)) {
                remoteView.setOnClickPendingIntent(R.id.parent_layout, createPendingIntent(context.getString(R.string.design_weather)));
            } else {
                remoteView.setClickIntent(R.id.parent_layout, new Intent());
            }

            // The date, time and weather views are wired from "launch_1", "launch_0" and "launch_app_pkg_2",
            // the keys onClick reads. An empty action opens the touch-event design page through a
            // pending intent, and any other value gets a plain Intent.
            final String launchAction1 = settings.get("launch_1", String.class, null);
            if (TextUtils.isEmpty(launchAction1)) {
                remoteView.setOnClickPendingIntent(R.id.date_tv, createTouchPendingIntent());
            } else {
                remoteView.setClickIntent(R.id.date_tv, new Intent());
            }

            final String launchAction0 = settings.get("launch_0", String.class, null);
            if (TextUtils.isEmpty(launchAction0)) {
                remoteView.setOnClickPendingIntent(R.id.time_tv, createTouchPendingIntent());
            } else {
                remoteView.setClickIntent(R.id.time_tv, new Intent());
            }

            final String launchAction2 = settings.get("launch_app_pkg_2", String.class, null);
            if (TextUtils.isEmpty(launchAction2)) {
                remoteView.setOnClickPendingIntent(R.id.weather_area_layout, createTouchPendingIntent());
            } else {
                remoteView.setClickIntent(R.id.weather_area_layout, new Intent());
            }
        }

        return remoteView;
    }
}
