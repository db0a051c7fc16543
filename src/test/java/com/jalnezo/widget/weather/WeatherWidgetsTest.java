/*
 * Runs a local AppServer for the whole class and points WeatherClient.BASE_URL at it, so each test
 * can set the "weather_dw" response and watch three weather widget types react. Widgets come from
 * place(), which saves a draft design with its settings. It then binds the draft to a 2x1 or 2x2
 * launcher slot chosen by needHeight and records the slot so tearDown can delete it. Fetches run
 * on BaseWeatherWidget.FETCH and renders on AppWidgetCenter's render thread. Checks therefore
 * either drain both, as render and dispatch do, or poll with waitFor until the launcher view shows
 * the expected text.
 */
package com.jalnezo.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x1;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import unnamed.BaseClockWidget;
import unnamed.BaseFeature;
import unnamed.BaseSettingsFragment;
import unnamed.Pair;
import unnamed.RandomRange;
import unnamed.SettingsStore;
import unnamed.WeatherCityItem;
import unnamed.WeatherClient;
import unnamed.WidgetInfo3;
import unnamed.DesignInfo;
import unnamed.WidgetRenderArgs;

/**
 * The weather widgets placed on the home screen, fed by the weather-server replacement: each shows its city's
 * weather; a tap with no city opens the weather tab, one with a city fetches again; a failed fetch keeps what was
 * shown; the 30-minute cache; the launch targets of the clock areas.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetsTest {

    /**
     * A one-city response; tests swap its "tem" to 7 or 8 with replace, to tell a fresh fetch from
     * the cached value.
     */
    private static final String WUHU = "{\"city\":\"芜湖\",\"tem\":\"6\",\"wea\":\"晴\",\"wea_img\":\"qing\"}";
    private static AppServer server;
    private Context ctx;
    private final List<Integer> placed = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, and baseUrl reports the address the client is
        // pointed at before any widget fetches.
        server = new AppServer(0);
        WeatherClient.BASE_URL = server.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(ctx);
        // The response is reset before each test because several tests overwrite it.
        server.put("weather_dw", "[" + WUHU + "]");
    }

    @After
    public void tearDown() throws Exception {
        // Waits for any pending fetch first, so it cannot re-render a widget after its slot has
        // been deleted.
        BaseWeatherWidget.FETCH.submit(() -> { }).get();
        for (int id : placed) {
            new SDKWidgetProvider2x2().onDeleted(ctx, new int[]{id});
        }
        flush();
    }

    @Test
    public void chipShowsTheWeatherOfItsCity() throws Exception {
        int id = place(ChipWeatherWidget.class, "芜湖");
        // The text appears only after the fetch completes and re-renders, so it is polled.
        waitFor(() -> "芜湖 6ºC 晴".equals(text(id, R.id.content_tv)));
    }

    @Test
    public void card1ShowsTheWeatherAndItsIconBesideItsClock() throws Exception {
        int id = place(ClockWeatherWidget1.class, "芜湖");
        waitFor(() -> "芜湖 6ºC".equals(text(id, R.id.weather_tv))
                && home(id).<ImageView>findViewById(R.id.weather_icon_img).getDrawable() != null);
        ImageView icon = home(id).findViewById(R.id.weather_icon_img);
        assertEquals(0xFFFFB300, ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor()); // "qing"
        assertNotNull(home(id).<TextClock>findViewById(R.id.date_time_tv));
        // With no custom text set, summary_tv shows the custom_text_tip string.
        assertEquals(ctx.getString(R.string.custom_text_tip), text(id, R.id.summary_tv));
    }

    @Test
    public void card2ShowsTheWeatherWithItsClocks() throws Exception {
        int id = place(ClockWeatherWidget2.class, "芜湖");
        waitFor(() -> "芜湖\n6ºC".equals(text(id, R.id.weather_tv)));
        assertEquals("HH:mm", String.valueOf(home(id).<TextClock>findViewById(R.id.time_tv).getFormat24Hour()));
    }

    @Test
    public void withoutCityATapTellsSoAndTheWeatherTabSetsIt() throws Exception {
        int chip = place(ChipWeatherWidget.class, null);
        int id = place(ClockWeatherWidget1.class, null);
        // Without a city, the clock card shows the placeholder text and the chip shows the no-city
        // hint.
        waitFor(() -> "unknown *ºC/".equals(text(id, R.id.weather_tv)));
        assertEquals(ctx.getString(R.string.weather_hint_no_city), text(chip, R.id.content_tv));

        dispatch(id, R.id.parent_layout); // the tap as the provider routes it to onClick
        assertEquals(ctx.getString(R.string.not_set_weather_city), ShadowToast.getTextOfLatestToast());
        home(id).findViewById(R.id.parent_layout).performClick(); // the placed widget's own PendingIntent
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The placed widget's tap opens the design activity on the weather tab.
        assertEquals(ctx.getString(R.string.design_weather), opened.getStringExtra("_tab"));

        ActivityController<WidgetDesignActivity> design = Robolectric.buildActivity(WidgetDesignActivity.class, opened).setup();
        BaseSettingsFragment page = (BaseSettingsFragment) design.get().getSupportFragmentManager().findFragmentByTag("design");
        WeatherCityItem city = null;
        // Scans every tab's items for a WeatherCityItem; its binding is set only when that item's
        // view was created.
        for (BaseSettingsFragment.TabBuilder tab : page.tabs) {
            for (BaseFeature<?> f : tab.items) {
                city = f instanceof WeatherCityItem ? (WeatherCityItem) f : city;
            }
        }
        assertNotNull("the weather tab is shown", city.binding);
        // Entering the city is enough: the widget fetches and re-renders without another tap.
        city.binding.textEt.setText("芜湖");
        waitFor(() -> "芜湖 6ºC".equals(text(id, R.id.weather_tv)));
        design.pause().stop().destroy();
    }

    @Test
    public void theCacheHoldsHalfAnHourUnlessATapForcesAFetch() throws Exception {
        int id = place(ChipWeatherWidget.class, "芜湖");
        waitFor(() -> "芜湖 6ºC 晴".equals(text(id, R.id.content_tv)));
        server.put("weather_dw", "[" + WUHU.replace("\"6\"", "\"7\"") + "]");
        BaseClockWidget widget = AppWidgetCenter.INSTANCE.getHomeInstance(id);
        // A cache stamp 29 minutes old is still inside the 30-minute window, so the render keeps 6
        // although the server now answers 7.
        widget.store.putLong("weather_dw_芜湖_time", System.currentTimeMillis() - 29 * 60_000);
        render(widget);
        assertEquals("芜湖 6ºC 晴", text(id, R.id.content_tv));

        // At 31 minutes the cache has expired, so the render fetches and shows 7.
        widget.store.putLong("weather_dw_芜湖_time", System.currentTimeMillis() - 31 * 60_000);
        render(widget);
        waitFor(() -> "芜湖 7ºC 晴".equals(text(id, R.id.content_tv)));

        server.put("weather_dw", "[" + WUHU.replace("\"6\"", "\"8\"") + "]");
        // A tap on chip_layout fetches regardless of the cache age, so 8 shows at once.
        home(id).findViewById(R.id.chip_layout).performClick();
        waitFor(() -> "芜湖 8ºC 晴".equals(text(id, R.id.content_tv)));
    }

    @Test
    public void aFailedFetchKeepsTheLastWeatherOrSaysItFailed() throws Exception {
        int id = place(ChipWeatherWidget.class, "芜湖");
        waitFor(() -> "芜湖 6ºC 晴".equals(text(id, R.id.content_tv)));
        // An empty array is a failed fetch, and the chip keeps showing the last weather.
        server.put("weather_dw", "[]");
        dispatch(id, R.id.chip_layout);
        render(AppWidgetCenter.INSTANCE.getHomeInstance(id));
        assertEquals("芜湖 6ºC 晴", text(id, R.id.content_tv));

        String serialId = AppWidgetCenter.INSTANCE.getBySystemWidgetId(id).serialId;
        // A city that has never been fetched has nothing to keep, so a failed fetch for it shows
        // the failure hint.
        AppWidgetCenter.INSTANCE.getSettings(serialId).put("weather_city", "合肥");
        AppWidgetCenter.INSTANCE.refresh(serialId);
        waitFor(() -> ctx.getString(R.string.weather_hint_failed).equals(text(id, R.id.content_tv)));
    }

    @Test
    public void clockAreasStartTheirLaunchTargetsOrOpenTheTouchTab() throws Exception {
        // Each key gives one clock area its launch target; the waitFor below only checks that
        // every slot has rendered.
        int card1 = place(ClockWeatherWidget1.class, "芜湖", "launch_0", "https://example.com/date1");
        int card2 = place(ClockWeatherWidget2.class, "芜湖", "launch_1", "https://example.com/date");
        int weather = place(ClockWeatherWidget2.class, "芜湖", "launch_app_pkg_2", "https://example.com/weather");
        waitFor(() -> text(card1, R.id.weather_tv) != null && text(card2, R.id.weather_tv) != null && text(weather, R.id.weather_tv) != null);
        assertEquals("https://example.com/date1", tap(card1, R.id.date_area_layout).getDataString());
        assertEquals("https://example.com/date", tap(card2, R.id.date_tv).getDataString());
        assertEquals("https://example.com/weather", tap(weather, R.id.weather_area_layout).getDataString());
        Intent touch = tap(card2, R.id.time_tv); // launch_0 not set
        // An area with no target opens the design page on the touch-event tab.
        assertEquals(ctx.getString(R.string.design_touch_event), touch.getStringExtra("_tab"));
    }

    @Test
    public void catalogueThumbnailsShowSampleWeather() throws Exception {
        // Thumbnails use sample data: the chip a fixed city's weather, and both clock cards the
        // placeholder, which the second card splits over two lines.
        String[] samples = {"芜湖 6ºC 晴", "unknown *ºC/", "unknown\n*ºC/"};
        int[] views = {R.id.content_tv, R.id.weather_tv, R.id.weather_tv};
        int i = 0;
        for (Class<? extends BaseClockWidget> type : List.of(ChipWeatherWidget.class, ClockWeatherWidget1.class, ClockWeatherWidget2.class)) {
            BaseClockWidget preview = AppWidgetCenter.INSTANCE.createDraft(type.getAnnotation(WidgetInfo3.class).widgetId()).value.widget;
            WidgetRenderArgs args = new WidgetRenderArgs(ctx, preview.getSettings(), new Point(400, 200), 2);
            // createPreview runs on the render thread, and its view comes back through the future.
            View view = AppWidgetCenter.INSTANCE.renderThread.submit(() -> preview.createPreview(args)).get();
            assertEquals(samples[i], ((TextView) view.findViewById(views[i])).getText().toString());
            i++;
        }
    }

    /** A new design of that widget with these settings, bound to a launcher slot of its size. */
    private int place(Class<? extends BaseClockWidget> widget, String city, String... keyValues) throws Exception {
        WidgetInfo3 info = widget.getAnnotation(WidgetInfo3.class);
        Pair<String, DesignInfo> draft = AppWidgetCenter.INSTANCE.createDraft(info.widgetId());
        RandomRange settings = AppWidgetCenter.INSTANCE.getSettings(draft.key);
        settings.put("weather_city", city);
        // keyValues are read in pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            settings.put(keyValues[i], keyValues[i + 1]);
        }
        // Settings are saved before binding, so the first render already uses them.
        AppWidgetCenter.INSTANCE.saveSettings(draft.key);
        // needHeight 1 picks the 2x1 provider; any other value picks the 2x2 one.
        Class<?> provider = info.needHeight() == 1 ? SDKWidgetProvider2x1.class : SDKWidgetProvider2x2.class;
        int id = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget((Class) provider, R.layout.widget_config_default_view);
        // The first flush lets the empty slot finish its initial render before binding pushes the
        // design, and the second waits for that render.
        flush();
        AppWidgetCenter.INSTANCE.bind(id, draft.key);
        flush();
        placed.add(id);
        return id;
    }

    private Intent tap(int id, int viewId) throws Exception {
        home(id).findViewById(viewId).performClick();
        flush();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void dispatch(int id, int viewId) throws Exception {
        // dispatchClick runs the widget's click handling directly, without a PendingIntent; any
        // fetch it starts is then waited for along with its render.
        AppWidgetCenter.INSTANCE.dispatchClick(ctx, new Intent().putExtra("_system_widget_id", id).putExtra("_view_id", viewId));
        BaseWeatherWidget.FETCH.submit(() -> { }).get();
        flush();
    }

    /** Renders now and waits for any fetch that render started, and its re-render. */
    private static void render(BaseClockWidget widget) throws Exception {
        widget.refresh();
        flush();
        BaseWeatherWidget.FETCH.submit(() -> { }).get();
        flush();
    }

    private View home(int id) {
        return shadowOf(AppWidgetManager.getInstance(ctx)).getViewFor(id);
    }

    private String text(int id, int viewId) {
        // Gives null while the slot has no view yet, so waitFor conditions can be polled before
        // the first render.
        TextView view = home(id) == null ? null : home(id).findViewById(viewId);
        return view == null ? null : view.getText().toString();
    }

    private static void flush() throws Exception {
        // Idles first so pending broadcasts queue their renders, waits for the render thread, then
        // idles again for what the renders posted.
        shadowOf(Looper.getMainLooper()).idle();
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls for up to 10 seconds, flushing and sleeping 20 ms each round, so results from
        // FETCH get rendered between checks.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            flush();
            Thread.sleep(20);
        }
    }
}
