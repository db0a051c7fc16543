/*
 * Runs one parameterized check per clock listed in widgets(). For each clock it checks the first
 * home render with default settings, a settings change made on the design page (seen by both the
 * home view and the page's preview), and the tap behaviour before and after a launch target is
 * set. Each row names the widget, the settings item to find, the key and value to write,
 * predicates for the default and changed views, the view to tap and the launch key. place() binds
 * a 2x2 slot and records it in placed, which tearDown stops and deletes. Renders run on
 * AppWidgetCenter's render thread and may load images there, so assertions poll through waitFor.
 */
package com.jalnezo.widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import unnamed.AccentColorItem;
import unnamed.Android12Clock2SettingsPage;
import unnamed.BaseClockWidget;
import unnamed.BaseFeature;
import unnamed.BaseSettingsFragment;
import unnamed.TextClockFormatItem;
import unnamed.ClockItem;
import unnamed.ClockStyleHelper;
import unnamed.ColorSetting;
import unnamed.FontSizeItem2;
import unnamed.Pair;
import unnamed.SettingsStore;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.DesignInfo;

/**
 * Each clock placed on the home screen: its first render with the default settings, a change made on its design
 * page (shown by the home widget and the page's preview), its taps (default: design page; configured: that target).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ClockWidgetsTest {

    /**
     * Launch target written in the tap test and expected back as the launched intent's data.
     */
    private static final String TARGET = "https://example.com/clock";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> widgets() {
        // Worked cases: AnalogClock73's hour text starts at 0xFF263238, and after 0xF44336 is
        // written it reads 0xFFF44336, the stored RGB made opaque; progress_0 of 20 moves the
        // frame padding from 8 dp to 20 dp. Time-zone rows expect a default TextClock with a null
        // zone and the chosen zone afterwards. The month and week rows also require English names,
        // the accent colour and the loaded trapezoid by default.
        return Arrays.asList(
                row(AnalogClock73Widget.class, AccentColorItem.class, "template_color_0", 0xF44336,
                        v -> textColor(v, R.id.analog_hour) == 0xFF263238, v -> textColor(v, R.id.analog_hour) == 0xFFF44336,
                        R.id.parent_layout, "launch"),
                row(Android12Clock1Widget.class, FontSizeItem2.class, "progress_0", 20,
                        v -> padding(v) == dp(8), v -> padding(v) == dp(20), R.id.parent_layout, "launch"),
                row(Android12Clock2Widget.class, Android12Clock2SettingsPage.ClockStyleItem.class, "clock_style", 2,
                        v -> dial(v) == R.color.clock_dial_black, v -> dial(v) == R.color.clock_dial_blue, R.id.parent_layout, "launch"),
                row(BlockClockWidget.class, ClockItem.class, "time_zone", "Asia/Tokyo",
                        v -> zone(v, R.id.week_tv) == null, v -> "Asia/Tokyo".equals(zone(v, R.id.clock_tv)),
                        R.id.clock_tv, "launch_0"),
                row(BubbleClockWidget.class, ClockItem.class, "time_zone", "Asia/Tokyo",
                        v -> zone(v, R.id.chat_content) == null, v -> "Asia/Tokyo".equals(zone(v, R.id.chat_content)),
                        R.id.chat_img, "launch"),
                row(CardClockWidget.class, ClockItem.class, "time_zone", "Europe/London",
                        v -> zone(v, R.id.week_tv) == null, v -> "Europe/London".equals(zone(v, R.id.clock_tv)),
                        R.id.clock_tv, "launch_0"),
                row(ChipClockWidget.class, TextClockFormatItem.class, "text_clock_format", "HH:mm",
                        v -> "MM/dd HH:mm".equals(format(v, R.id.content_tv)), v -> "HH:mm".equals(format(v, R.id.content_tv)),
                        R.id.head_img, "launch"),
                row(Clock1111Widget.class, ClockStyleHelper.class, "analog_1111_style", true,
                        v -> dial(v) == R.color.clock_dial_black, v -> dial(v) == R.color.clock_dial_white, R.id.parent_layout, "launch"),
                row(Clock2222Widget.class, ClockStyleHelper.class, "analog_2222_style", true,
                        v -> dial(v) == R.color.clock_dial_black, v -> dial(v) == R.color.clock_dial_white, R.id.parent_layout, "launch"),
                row(MonthWidthTimeClockWidget.class, ColorSetting.class, "template_color_1", 0x4CAF50,
                        v -> english(v, R.id.month_en, "MMM") && textColor(v, R.id.hour) == accent() && trapezoid(v),
                        v -> textColor(v, R.id.minute) == 0xFF4CAF50, R.id.week_wrap, "launch_0"),
                row(WeekClockWidget.class, ColorSetting.class, "template_color_1", 0x4CAF50,
                        v -> english(v, R.id.week_en, "EEE") && textColor(v, R.id.hour) == accent() && trapezoid(v),
                        v -> textColor(v, R.id.hour) == 0xFF4CAF50, R.id.time_wrap, "launch_1"));
    }

    /**
     * Puts the simple name first so Parameters(name = "{0}") labels each case; the array order
     * must match the constructor's parameters.
     */
    private static Object[] row(Class<? extends BaseClockWidget> widget, Class<? extends BaseFeature> item, String key,
                                Object value, Predicate<View> byDefault, Predicate<View> changed, int tapId, String launchKey) {
        return new Object[]{widget.getSimpleName(), widget, item, key, value, byDefault, changed, tapId, launchKey};
    }

    /**
     * Per-row values, set once through the constructor; the runner makes one test instance per
     * row.
     */
    private final Class<? extends BaseClockWidget> widget;
    private final Class<? extends BaseFeature> item;
    private final String key;
    private final Object value;
    private final Predicate<View> byDefault;
    private final Predicate<View> changed;
    private final int tapId;
    private final String launchKey;
    private Context ctx;
    /**
     * Opened only by the design-page test; tearDown destroys it when it is set.
     */
    private ActivityController<WidgetDesignActivity> design;
    /**
     * Slot id recorded by place(); both tests call place(), so tearDown always has a slot to stop
     * and delete.
     */
    private int placed;

    /**
     * name is consumed only so the parameter list matches the row array; it is not stored.
     */
    public ClockWidgetsTest(String name, Class<? extends BaseClockWidget> widget, Class<? extends BaseFeature> item, String key,
                            Object value, Predicate<View> byDefault, Predicate<View> changed, int tapId, String launchKey) {
        this.widget = widget;
        this.item = item;
        this.key = key;
        this.value = value;
        this.byDefault = byDefault;
        this.changed = changed;
        this.tapId = tapId;
        this.launchKey = launchKey;
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(ctx);
        Locale.setDefault(Locale.CHINA); // month and weekday names must stay English anyway
    }

    @After
    public void tearDown() throws Exception {
        // Restores the locale that setUp replaced, so later tests format with US defaults.
        Locale.setDefault(Locale.US);
        if (design != null) {
            design.pause().stop().destroy();
        }
        // receivers go while this test's application lives: the design's preview instance, then the removed widget
        AppWidgetCenter.INSTANCE.getBySystemWidgetId(placed).widget.onStop();
        new SDKWidgetProvider2x2().onDeleted(ctx, new int[]{placed});
        // Lets the deletion's queued work finish before the next test starts.
        flush();
    }

    @Test
    public void placedRendersDefaultsThenFollowsItsDesignPage() throws Exception {
        int id = place();
        // The first render must already show the row's default state on the launcher's view.
        waitFor(() -> byDefault.test(home(id)));

        design = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(ctx, WidgetDesignActivity.class).putExtra("_system_widget_id", id));
        WidgetDesignActivity activity = design.setup().get();
        BaseSettingsFragment page = (BaseSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("design");
        // The page shown must be the settings fragment named by the widget's WidgetBinding
        // annotation.
        assertEquals(widget.getAnnotation(WidgetBinding.class).value(), page.getClass());
        // Waits for the preview to exist, so the change can be seen there as well as on the home
        // view.
        waitFor(() -> activity.binding.wrapWidgetPreview.getChildCount() > 0);
        // Writes the row's value through the settings item itself, as a user edit on the page
        // would.
        feature(page).putValue(key, value);

        // Both the home view and the page's preview must reach the changed state before the
        // timeout.
        waitFor(() -> changed.test(home(id)) && changed.test(activity.binding.wrapWidgetPreview));
    }

    @Test
    public void tapOpensTheDesignPageUntilALaunchTargetIsSet() throws Exception {
        int id = place();
        // The tapped view appears only after the first render, so wait for it.
        waitFor(() -> home(id).findViewById(tapId) != null);
        home(id).findViewById(tapId).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no launch target set, the tap must open the design page.
        assertEquals(WidgetDesignActivity.class.getName(), opened.getComponent().getClassName());

        String serialId = AppWidgetCenter.INSTANCE.getBySystemWidgetId(id).serialId;
        // Put, save, then refresh: the value is written, persisted, and re-rendered so that the
        // tapped view gets a new pending intent.
        AppWidgetCenter.INSTANCE.getSettings(serialId).put(launchKey, TARGET);
        AppWidgetCenter.INSTANCE.saveSettings(serialId);
        AppWidgetCenter.INSTANCE.refresh(serialId);
        flush();
        home(id).findViewById(tapId).performClick();
        flush();
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(launched);
        // After the refresh, the same tap must start an ACTION_VIEW for TARGET.
        assertEquals(Intent.ACTION_VIEW, launched.getAction());
        assertEquals(TARGET, launched.getDataString());
    }

    /** A new design of this widget bound to a launcher slot; returns the slot id. */
    private int place() throws Exception {
        // The design id comes from the widget's WidgetInfo3 annotation.
        int widgetId = widget.getAnnotation(WidgetInfo3.class).widgetId();
        Pair<String, DesignInfo> draft = AppWidgetCenter.INSTANCE.createDraft(widgetId);
        int id = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(SDKWidgetProvider2x2.class, R.layout.widget_config_default_view);
        // Flushes the slot creation before binding, so that bind renders into a settled slot.
        flush();
        AppWidgetCenter.INSTANCE.bind(id, draft.key);
        flush();
        // Confirms the row's widget class is what got bound, so a wrong design id fails here
        // rather than in the predicates.
        assertTrue(widget.isInstance(AppWidgetCenter.INSTANCE.getHomeInstance(id)));
        placed = id;
        return id;
    }

    /**
     * Scans the tabs in order and returns the first item whose class equals the row's item exactly
     * (subclasses don't match); throws AssertionError naming both classes when none is found.
     */
    private BaseFeature<?> feature(BaseSettingsFragment page) {
        for (int tab = 0; tab < page.tabs.size(); tab++) {
            for (BaseFeature<?> f : page.tabs.get(tab).items) {
                if (f.getClass() == item) {
                    page.selectTab(tab); // the row exists once its tab is shown
                    return f;
                }
            }
        }
        throw new AssertionError("no " + item.getSimpleName() + " on " + page.getClass().getSimpleName());
    }

    private View home(int id) {
        // The view the launcher shadow last got for the slot; it is re-fetched on each call
        // because every render replaces it.
        return shadowOf(AppWidgetManager.getInstance(ctx)).getViewFor(id);
    }

    private static void flush() throws Exception {
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The 10 s deadline is checked only after the condition fails; each retry flushes and sleeps
     * 20 ms, and fail() throws, which ends the loop.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            flush();
            Thread.sleep(20);
        }
    }

    private static int dp(int dp) {
        // Converts with the app's display metrics, and the cast truncates, matching the
        // whole-pixel padding it is compared with.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    /** The accent block got the trapezoid bitmap Glide loaded on the render thread. */
    private static boolean trapezoid(View root) {
        // A missing block or an image not yet loaded both count as false, so waitFor keeps
        // polling.
        ImageView block = root.findViewById(R.id.week_bg);
        return block != null && block.getDrawable() != null;
    }

    private static int accent() {
        // Resolved from the app's resources, so the default predicates follow the theme's accent
        // colour rather than a fixed value.
        return RuntimeEnvironment.getApplication().getColor(R.color.colorAccent);
    }

    private static int textColor(View root, int id) {
        TextView view = root.findViewById(id);
        // Returns 0 when the view is missing, which no predicate expects, so a missing view fails
        // the check.
        return view == null ? 0 : view.getCurrentTextColor();
    }

    private static String zone(View root, int id) {
        TextClock clock = root.findViewById(id);
        // Returns "?" when the view is missing, so a missing clock can't pass a check for a null
        // zone.
        return clock == null ? "?" : clock.getTimeZone();
    }

    private static String format(View root, int id) {
        TextClock clock = root.findViewById(id);
        // Returns null when the view is missing; a null format becomes the string "null" through
        // String.valueOf, so neither case matches a pattern.
        return clock == null ? null : String.valueOf(clock.getFormat24Hour());
    }

    private static int padding(View root) {
        View frame = root.findViewById(R.id.analog_clock_layout);
        return frame == null ? -1 : frame.getPaddingLeft();
    }

    private static boolean english(View root, int id, String pattern) {
        TextView view = root.findViewById(id);
        // Formats today with Locale.US and compares it with the view's text; since setUp made the
        // default locale China, this passes only if the widget renders English names.
        return view != null && new SimpleDateFormat(pattern, Locale.US).format(new Date()).contentEquals(view.getText());
    }

    /** The colour resource of the analog clock's dial (the placeholder dials are plain discs). */
    private static int dial(View root) {
        AnalogClock clock = find(root);
        if (clock == null) {
            return 0;
        }
        // Reads AnalogClock's private mDial by reflection and takes the default colour of its
        // GradientDrawable; a dial of another drawable type would throw on the cast.
        int color = ((GradientDrawable) ReflectionHelpers.getField(clock, "mDial")).getColor().getDefaultColor();
        // Maps the colour back to one of the three dial resources, and returns 0 when none
        // matches.
        for (int res : new int[]{R.color.clock_dial_black, R.color.clock_dial_white, R.color.clock_dial_blue}) {
            if (RuntimeEnvironment.getApplication().getColor(res) == color) {
                return res;
            }
        }
        return 0;
    }

    /**
     * Depth-first search in child order, returning the first AnalogClock found, or null when there
     * is none.
     */
    private static AnalogClock find(View view) {
        if (view instanceof AnalogClock) {
            return (AnalogClock) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AnalogClock found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
