/*
 * Checks the rules inside clock widgets directly instead of placing each one. It checks which
 * layout resource buildRemoteViews picks for a settings JSON and colour flag, and that every clock
 * in the clock package builds a catalogue preview. It also checks that the month clock re-renders
 * on ACTION_DATE_CHANGED only while placed, and that a tap in the design preview follows the
 * configured launch target. setUp only loads AppWidgetCenter; tests that need a slot create their
 * own. Rendering runs on the render thread, so flush drains the main Looper on both sides of
 * waiting for it.
 */
package com.jalnezo.widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.config.WidgetTypeEnumPlus;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BaseClockWidget;
import unnamed.Pair;
import unnamed.RandomRange;
import unnamed.SettingsStore;
import unnamed.WidgetInfo3;
import unnamed.DesignInfo;
import unnamed.WidgetRenderArgs;

/** The layout each setting picks, the catalogue thumbnails, and the month clock's midnight refresh. */
@RunWith(RobolectricTestRunner.class)
public class ClockRulesTest {

    /**
     * Application context shared by every widget, args object and broadcast in these tests.
     */
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Set before ensureLoaded so that loading reads it.
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(ctx);
    }

    /**
     * Builds settings from the JSON through RandomRange, sets the colour flag after construction,
     * and returns only the layout id, so cases compare resources and not inflated views.
     */
    private int layout(BaseClockWidget widget, String json, boolean hasColor) {
        WidgetRenderArgs args = new WidgetRenderArgs(ctx, new RandomRange(json), new Point(300, 300), 0);
        args.hasColor = hasColor;
        return widget.buildRemoteViews(args).getLayoutId();
    }

    @Test
    public void settingsPickTheLayout() {
        Android12Clock1Widget a1 = new Android12Clock1Widget(ctx, -1);
        // Empty settings give the black card, and boolean_0 false gives the white one; with
        // hasColor true the black card wins even when boolean_0 is false.
        assertEquals(R.layout.appwidget_clock_card_analog_android12_black, layout(a1, "{}", false));
        assertEquals(R.layout.appwidget_clock_card_analog_android12_white, layout(a1, "{\"boolean_0\":false}", false));
        assertEquals(R.layout.appwidget_clock_card_analog_android12_black, layout(a1, "{\"boolean_0\":false}", true));

        Android12Clock2Widget a2 = new Android12Clock2Widget(ctx, -1);
        // clock_style 7 selects the yellow variant and 9 the black one.
        assertEquals(R.layout.appwidget_clock_card_analog_android12_2_yellow, layout(a2, "{\"clock_style\":7}", false));
        assertEquals(R.layout.appwidget_clock_card_analog_android12_2_black, layout(a2, "{\"clock_style\":9}", false));

        BubbleClockWidget bubble = new BubbleClockWidget(ctx, -1);
        // No align_start gives the left text layout, and Gravity.RIGHT switches it to the right
        // one.
        assertEquals(R.layout.appwidget_clock_text_left, layout(bubble, "{}", false));
        assertEquals(R.layout.appwidget_clock_text_right, layout(bubble, "{\"align_start\":" + Gravity.RIGHT + "}", false));
        ChipClockWidget chip = new ChipClockWidget(ctx, -1);
        // For the chip, Gravity.TOP gives the top layout, and CENTER_HORIZONTAL falls to the left
        // one.
        assertEquals(R.layout.appwidget_clock_chip_top, layout(chip, "{\"align_start\":" + Gravity.TOP + "}", false));
        assertEquals(R.layout.appwidget_clock_chip_left, layout(chip, "{\"align_start\":" + Gravity.CENTER_HORIZONTAL + "}", false));

        Clock1111Widget c1 = new Clock1111Widget(ctx, -1);
        // The same style flag gives the light layout, or the dark one when hasColor is set.
        assertEquals(R.layout.appwidget_clock_1111_light, layout(c1, "{\"analog_1111_style\":true}", false));
        assertEquals(R.layout.appwidget_clock_1111_dark, layout(c1, "{\"analog_1111_style\":true}", true));
        // clock #2 follows its own key, not clock #1's
        Clock2222Widget c2 = new Clock2222Widget(ctx, -1);
        assertEquals(R.layout.appwidget_clock_2222_dark, layout(c2, "{\"analog_1111_style\":true}", false));
        assertEquals(R.layout.appwidget_clock_2222_light, layout(c2, "{\"analog_2222_style\":true}", false));
    }

    @Test
    public void everyCatalogueThumbnailShows() throws Exception {
        for (WidgetTypeEnumPlus type : WidgetTypeEnumPlus.values()) {
            // The catalogue spans other packages; only classes in the clock package are checked.
            if (!type.widgetClass.getPackage().getName().equals("com.jalnezo.widget.clock")) {
                continue;
            }
            // The design id to draft comes from the class's WidgetInfo3 annotation.
            int widgetId = type.widgetClass.getAnnotation(WidgetInfo3.class).widgetId();
            BaseClockWidget preview = AppWidgetCenter.INSTANCE.createDraft(widgetId).value.widget;
            WidgetRenderArgs args = new WidgetRenderArgs(ctx, preview.getSettings(), new Point(400, 200), 2);
            // createPreview runs on the render thread, and get() rethrows any exception from it,
            // so a preview that throws fails the test as well as one that returns null.
            View view = AppWidgetCenter.INSTANCE.renderThread.submit(() -> preview.createPreview(args)).get();
            assertNotNull(type.name(), view);
            // Stops each draft's instance before the next type, so instances don't pile up across
            // the loop.
            preview.onStop();
        }
    }

    @Test
    public void monthClockRedrawsWhenTheDateChangesUntilRemoved() throws Exception {
        // A 2x1 slot; the draft made next is bound to it.
        int id = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(SDKWidgetProvider2x1.class, R.layout.widget_config_default_view);
        Pair<String, DesignInfo> draft = AppWidgetCenter.INSTANCE.createDraft(76);
        draft.value.widget.onStop(); // only the home instance listens here
        AppWidgetCenter.INSTANCE.bind(id, draft.key);
        flush();
        AtomicInteger renders = new AtomicInteger();
        // The listener is added after the bind render has been flushed, so only renders caused by
        // the broadcasts are counted.
        AppWidgetCenter.INSTANCE.getHomeInstance(id).listeners.add(renders::incrementAndGet);

        // One date-change broadcast must cause exactly one re-render.
        ctx.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        flush();
        assertEquals(1, renders.get());

        // Once onDeleted removes the slot, a further broadcast must leave the count at 1.
        new SDKWidgetProvider2x1().onDeleted(ctx, new int[]{id});
        ctx.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        flush();
        assertEquals(1, renders.get());
    }

    @Test
    public void tapInTheDesignPreviewComesBackToTheWidget() throws Exception {
        ActivityController<WidgetDesignActivity> design = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(ctx, WidgetDesignActivity.class).putExtra("_widgetId", 46)).setup();
        WidgetDesignActivity activity = design.get();
        // launch_0 is set on this page's own settings and then refreshed, so the preview
        // re-renders with the tap target.
        AppWidgetCenter.INSTANCE.getSettings(activity.serialId).put("launch_0", "https://example.com/time");
        AppWidgetCenter.INSTANCE.refresh(activity.serialId);
        // Polls up to 100 times, with a flush and a 20 ms sleep each time, until the preview shows
        // clock_tv, because the preview renders asynchronously.
        for (int i = 0; i < 100 && activity.binding.wrapWidgetPreview.findViewById(R.id.clock_tv) == null; i++) {
            flush();
            Thread.sleep(20);
        }
        flush();
        activity.binding.wrapWidgetPreview.findViewById(R.id.clock_tv).performClick();
        flush();
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tap must start an activity whose data is exactly the configured URL.
        assertEquals("https://example.com/time", launched.getDataString());
        // Tears down the activity so its preview instance doesn't outlive the test.
        design.pause().stop().destroy();
        flush();
    }

    /**
     * The first idle hands render requests posted on main to the render thread; the wait lets them
     * finish; the second idle applies what they posted back.
     */
    private static void flush() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
