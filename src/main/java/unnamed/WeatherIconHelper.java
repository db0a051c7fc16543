/*
 * Maps a condition code to a drawable by position: CODES[i] pairs with ICONS[i]. The two arrays
 * must therefore keep the same length and order.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The icon of a weather condition code (the server's wea_img); "*" and unknown codes get the unknown icon. */
public final class WeatherIconHelper {

    private static final String[] CODES = {"qing", "yun", "yin", "yu", "xue", "lei", "wu", "shachen", "bingbao"};
    private static final int[] ICONS = {R.drawable.ic_weather_qing, R.drawable.ic_weather_yun, R.drawable.ic_weather_yin,
            R.drawable.ic_weather_yu, R.drawable.ic_weather_xue, R.drawable.ic_weather_lei, R.drawable.ic_weather_wu,
            R.drawable.ic_weather_shachen, R.drawable.ic_weather_bingbao};

    private WeatherIconHelper() {
    }

    /** Every server the widgets ask answers the same codes, so the server does not change the table. */
    public static int getIcon(String server, String weaImg) {
        // A linear scan with CODES[i].equals(weaImg). A null weaImg matches nothing and falls
        // through to the unknown icon, and matching is case-sensitive, so "Yun" is unknown.
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(weaImg)) {
                return ICONS[i];
            }
        }
        return R.drawable.ic_weather_unknown;
    }
}
