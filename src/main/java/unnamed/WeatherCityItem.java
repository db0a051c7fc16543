/*
 * A text setting under weather_city with an empty default. getCity trims it, so "  Paris " reads
 * as "Paris" and blanks read as empty.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The city whose weather the widget shows (weather_city); empty: none set. */
public class WeatherCityItem extends TextFeature {

    public WeatherCityItem() {
        super("weather_city", R.string.design_weather_city, null, "");
    }

    public static String getCity(RandomRange settings) {
        return settings.get("weather_city", String.class, "").trim();
    }
}
