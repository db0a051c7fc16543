/*
 * Robolectric tests that open WidgetDesignActivity for a widget id, wait until the widget preview
 * has been rendered, and check the hosted "design" page, its tab count, and how its items write
 * settings and update the preview. waitFor polls a condition for up to ten seconds while idling
 * the main looper, so work posted there from other threads can finish. Every opened controller is
 * kept in opened and destroyed in tearDown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The design pages of the stopwatch, clipboard and system-panel widgets, as the design screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class PanelDesignPagesTest {

    private Context ctx;
    private final List<ActivityController<WidgetDesignActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(ctx);
    }

    @After
    public void tearDown() {
        for (ActivityController<WidgetDesignActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Each round idles the main looper, then sleeps 20 ms to give background threads time. fail
     * throws, which ends the loop once 10 seconds have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private WidgetDesignActivity open(int widgetId) throws InterruptedException {
        Intent intent = new Intent(ctx, WidgetDesignActivity.class).putExtra("_widgetId", widgetId);
        ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class, intent);
        opened.add(controller);
        WidgetDesignActivity activity = controller.setup().get();
        // The preview container gets a child only after rendering finishes, so tests never inspect
        // a blank preview.
        waitFor(() -> activity.binding.wrapWidgetPreview.getChildCount() > 0);
        return activity;
    }

    private static BaseSettingsFragment page(WidgetDesignActivity activity) {
        // Returns null if no fragment has the tag "design".
        return (BaseSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("design");
    }

    @Test
    public void eachWidgetOpensItsPageWithItsTabs() throws Exception {
        // The three arrays are read by the same index. For example, id 72 must open
        // PanelTabsFragment with 4 tabs.
        int[] widgetIds = {67, 82, 16, 72, 95};
        Class<?>[] pages = {CardChronometerSettingsPage.class, MiuiChronometerSettingsPage.class, ClipboardSettingsFragment.class,
                PanelTabsFragment.class, SystemPanel2Fragment.class};
        int[] tabs = {2, 2, 2, 4, 2};
        for (int i = 0; i < widgetIds.length; i++) {
            BaseSettingsFragment page = page(open(widgetIds[i]));
            assertEquals(pages[i], page.getClass());
            assertEquals(tabs[i], page.tabs.size());
        }
        // the panel page's own item writes the device tile's background style
        BaseSettingsFragment panel = page(open(72));
        panel.selectTab(2);
        // On the panel page, the style item is the third item of the third tab.
        PanelStyleItem style = (PanelStyleItem) panel.tabs.get(2).items.get(2);
        // Clicking the second radio option is expected to store "plain". The null default makes
        // the assertion fail when nothing was written.
        style.binding.radioGroup.getChildAt(1).performClick();
        assertEquals("plain", panel.getDesignConfig().get("brand_panel_bg", String.class, null));
    }

    @Test
    public void stopwatchCaptionComesFromItsPage() throws Exception {
        WidgetDesignActivity activity = open(67);
        TextView caption = activity.binding.wrapWidgetPreview.findViewById(R.id.tv);
        // Before any edit, the preview caption shows the default touch_fish_ing text.
        assertEquals(ctx.getString(R.string.touch_fish_ing), caption.getText().toString());
        BaseSettingsFragment page = page(activity);
        page.selectTab(1);
        CustomTextItem text = (CustomTextItem) page.tabs.get(1).items.get(4);
        // Only the text field is edited, and the test expects that edit to reach both the preview
        // and the design config.
        text.binding.textEt.setText("deep work");
        waitFor(() -> {
            // The preview may be re-rendered with new views, so the caption is looked up again on
            // every poll and may be null.
            TextView shown = activity.binding.wrapWidgetPreview.findViewById(R.id.tv);
            return shown != null && "deep work".contentEquals(shown.getText());
        });
        assertTrue(page.getDesignConfig().get("text_content", String.class, "").equals("deep work"));
    }
}
