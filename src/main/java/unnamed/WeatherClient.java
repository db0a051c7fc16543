/*
 * Makes one blocking HTTP GET through ApiConfig.client and turns the JSON body into a Weather
 * bean. Every failure (status, missing body, empty answer or bad JSON) surfaces as an IOException,
 * so callers handle one type. Because the call blocks, it has to run off the main thread.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalnezo.comm.widget.global.app.bean.Weather;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the weather server. BASE_URL comes from the system property "dialogwidget.weather" (default: the
 * server replacement on this machine, port 8765). GET /weather/now?server=&lt;id&gt;&amp;city=&lt;name&gt; answers the
 * Weather bean as JSON; any other status is a failed fetch.
 */
public final class WeatherClient {

    public static String BASE_URL = System.getProperty("dialogwidget.weather", "http://127.0.0.1:8765");

    private WeatherClient() {
    }

    /** The weather of city from that server; an IOException when it can't be had. */
    public static Weather fetch(String server, String city) throws IOException {
        // HttpUrl percent-encodes the query values, so fetch("dw", "New York") asks
        // BASE_URL/weather/now?server=dw&city=New%20York. A BASE_URL that is not an http(s) URL
        // makes HttpUrl.get throw IllegalArgumentException.
        HttpUrl url = HttpUrl.get(BASE_URL + "/weather/now").newBuilder()
                .addQueryParameter("server", server)
                .addQueryParameter("city", city)
                .build();
        // try-with-resources closes the response on every path, including each thrown IOException,
        // which releases the connection.
        try (Response response = ApiConfig.client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("weather of " + city + ": HTTP " + response.code());
            }
            Weather weather = new Gson().fromJson(body.string(), Weather.class);
            // Gson yields null for an empty body, and a body like {} leaves city null; both count
            // as no answer.
            if (weather == null || weather.city == null) {
                throw new IOException("weather of " + city + ": empty answer");
            }
            return weather;
        } catch (JsonParseException e) {
            throw new IOException("weather of " + city + ": bad answer", e);
        }
    }
}
