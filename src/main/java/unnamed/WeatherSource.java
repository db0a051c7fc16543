/*
 * A text setting under weather_server whose default "dw" is reused by getServer, so an unset
 * setting reads "dw". Unlike getCity, the value is not trimmed.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Which weather server the widget asks (weather_server, "dw" by default): the server's id, as typed. */
public class WeatherSource extends TextFeature {

    public static final String DEFAULT_SERVER = "dw";

    public WeatherSource() {
        super("weather_server", R.string.design_weather_server, null, DEFAULT_SERVER);
    }

    public static String getServer(RandomRange settings) {
        return settings.get("weather_server", String.class, DEFAULT_SERVER);
    }
}
