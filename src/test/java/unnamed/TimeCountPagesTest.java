/*
 * Robolectric tests that build WidgetDesignActivity for catalogue widget ids and drive the
 * settings items of its design page through their pickers and dialogs, then check what lands in
 * the page's design config, on the item rows and in the widget preview. Each test builds its
 * activities through open(), which records every controller so tearDown can take them down. open()
 * then pumps the main looper through waitFor until the preview is present. item() finds the first
 * feature of a given type across the page's tabs and selects that tab before the test clicks it.
 * setUp stores a settings value and loads AppWidgetCenter before any activity is built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TimeCountPagesTest {

    private Context ctx;
    /**
     * Every controller built by open() in the current test, in build order. tearDown walks this
     * list, so an activity built without open() would be left running.
     */
    private final List<ActivityController<WidgetDesignActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before each test, so every activity a test builds starts with this settings value
        // stored and the widget center loaded.
        ctx = RuntimeEnvironment.getApplication();
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        AppWidgetCenter.INSTANCE.ensureLoaded(ctx);
    }

    @After
    public void tearDown() {
        for (ActivityController<WidgetDesignActivity> controller : opened) {
            // setup() in open() drives each activity to resumed, so the teardown steps back
            // through pause and stop before destroy.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Polls condition until it is true. Each pass idles the main looper so posted work can run,
     * then sleeps 20 ms so background threads get time. It fails with "timed out" once about 10 s
     * have passed, which is roughly 500 passes.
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

    /** The design screen of a new draft of that catalogue entry, its preview shown. */
    private WidgetDesignActivity open(int widgetId) throws InterruptedException {
        Intent intent = new Intent(ctx, WidgetDesignActivity.class).putExtra("_widgetId", widgetId);
        ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class, intent);
        opened.add(controller);
        WidgetDesignActivity activity = controller.setup().get();
        // setup() runs create through resume, but the preview may be added after that, so the test
        // waits for the preview container to get its first child.
        waitFor(() -> activity.binding.wrapWidgetPreview.getChildCount() > 0);
        return activity;
    }

    private static BaseSettingsFragment page(WidgetDesignActivity activity) {
        // This is the fragment registered under the tag "design". A fragment of another type fails
        // the cast here; a missing one gives null, and the caller fails on first use.
        return (BaseSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("design");
    }

    /**
     * Scans the tabs in order and returns the first item that is an instance of type. It first
     * selects that item's tab, so the item is on the shown tab when the test clicks its binding.
     * It throws AssertionError with the class name when no tab holds one.
     */
    private static <T extends BaseFeature<?>> T item(BaseSettingsFragment page, Class<T> type) {
        for (int i = 0; i < page.tabs.size(); i++) {
            for (BaseFeature<?> feature : page.tabs.get(i).items) {
                if (type.isInstance(feature)) {
                    page.selectTab(i);
                    return type.cast(feature);
                }
            }
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Depth-first search in child order that includes root itself. It returns the first EditText
     * found, or null when the tree holds none.
     */
    private static EditText editText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void eachWidgetOpensItsPageWithEveryTabAndHasAThumbnail() throws Exception {
        // ids and pages are parallel arrays: ids[i] must open pages[i], for example 27 opens
        // BlockTimeSettingsFragment and 18 opens CountSettingsPage. Both arrays must keep the same
        // length and order.
        int[] ids = {27, 5, 45, 35, 29, 47, 18, 20};
        Class<?>[] pages = {BlockTimeSettingsFragment.class, BubbleTimeSettingsFragment.class, CardTimeSettingsFragment.class,
                HeadTimerSettingsFragment.class, BlockCountSettingsPage.class, CardCountSettingsPage.class,
                CountSettingsPage.class, PrSiteLogoSettingsPage.class};
        for (int i = 0; i < ids.length; i++) {
            WidgetDesignActivity activity = open(ids[i]);
            BaseSettingsFragment page = page(activity);
            assertEquals(pages[i], page.getClass());
            for (int tab = 0; tab < page.tabs.size(); tab++) {
                page.selectTab(tab);
                // After each selectTab the item container must hold exactly that tab's items, one
                // child per item.
                assertEquals(page.tabs.get(tab).items.size(), page.itemContainer.getChildCount());
            }
            BaseClockWidget widget = activity.widgetPair.value.widget;
            // Renders the opened widget's preview from its current settings at 400×200 and only
            // checks that a view comes back.
            assertNotNull(widget.createPreview(new WidgetRenderArgs(activity.currentContext, widget.getSettings(), new Point(400, 200), 2)));
        }
    }

    @Test
    public void startDateIsPickedInADatePicker() throws Exception {
        // Id 27 opens the BlockTimeSettingsFragment page, per the first test.
        BaseSettingsFragment page = page(open(27));
        TimerItem timer = item(page, TimerItem.class);
        timer.binding.textEt.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2020, 0, 2) is 2 January 2020, which matches the
        // "2020-01-02" text checked below.
        picker.updateDate(2020, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's result is handled on the main looper, so the looper is idled
        // before the config is read.
        shadowOf(Looper.getMainLooper()).idle();
        Calendar day = Calendar.getInstance();
        // clear() then set() gives local midnight of that day in the default time zone.
        // getStartTime must return exactly that, not the fallback 0L.
        day.clear();
        day.set(2020, 0, 2);
        assertEquals(day.getTimeInMillis(), TimerItem.getStartTime(page.getDesignConfig(), 0L));
        assertEquals("2020-01-02", timer.binding.textEt.getText().toString());
    }

    @Test
    public void textFormatDialogInsertsResetsAndRefusesABadFormat() throws Exception {
        // Id 18 opens the CountSettingsPage page, which holds both a TextFormatOwner and a
        // SettingsHost.
        BaseSettingsFragment page = page(open(18));
        TextFormatOwner owner = item(page, TextFormatOwner.class);
        owner.binding.getRoot().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText et = editText(dialog.getWindow().getDecorView());
        assertEquals("%d", et.getText().toString());

        et.setText("x");
        // The cursor goes to the end of "x", so the neutral button's insert lands after it.
        et.setSelection(1);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Two neutral presses still give "x%d", so the test pins that a second press adds no
        // second "%d". The dialog also stays open through these presses, since the same field
        // keeps being used.
        assertEquals("x%d", et.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button restores the default "%d" without closing the dialog, because the
        // positive button is pressed on the same dialog below.
        assertEquals("%d", et.getText().toString());

        et.setText("%d%q");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // "%d%q" is refused: a toast shows, the dialog stays open, and the config still reads as
        // the default "%d".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("表达式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("%d", page.getDesignConfig().get("text_format", String.class, "%d"));

        et.setText("第%d天");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A format whose only placeholder is "%d", surrounded by other text, is accepted. The
        // dialog closes, the value is stored under "text_format", and the item row shows it.
        assertFalse(dialog.isShowing());
        assertEquals("第%d天", page.getDesignConfig().get("text_format", String.class, null));
        assertEquals("第%d天", owner.binding.textContent.getText().toString());
    }

    @Test
    public void counterInitialValueIsSetInItsDialog() throws Exception {
        BaseSettingsFragment page = page(open(18));
        SettingsHost host = item(page, SettingsHost.class);
        host.binding.getRoot().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText et = editText(dialog.getWindow().getDecorView());
        // The counter dialog starts at "0". Non-numeric input keeps the dialog open, while a
        // negative number is accepted and both stored and shown.
        assertEquals("0", et.getText().toString());
        et.setText("abc");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        et.setText("-3");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(-3, SettingsHost.getStep(page.getDesignConfig()));
        assertEquals("-3", host.binding.valueTv.getText().toString());
    }

    @Test
    public void pickedHeadImageIsCopiedAndShownOnTheWidget() throws Exception {
        // Id 5 opens the BubbleTimeSettingsFragment page.
        WidgetDesignActivity activity = open(5);
        HeadItem head = item(page(activity), HeadItem.class);
        File picked = new File(ctx.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 8×8 PNG into the cache dir to play the picked image, so the copy and
            // the decode below have a file to work on.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getAbsolutePath());
        head.binding.getRoot().performClick();
        // The click on the head item must start PictureSelectorActivity. The result is then
        // delivered straight through the static listener, after that click, since the click is the
        // step that starts the picker for this item.
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media)); // what the picker returns

        String stored = page(activity).getDesignConfig().get("head", String.class, "");
        // The stored path lies under files/widget/<serialId> and is a file there, while the pick
        // sat in the cache dir. This shows the image was copied rather than referenced.
        assertTrue(stored.startsWith(new File(ctx.getFilesDir(), "widget/" + activity.serialId).getPath()));
        assertTrue(new File(stored).isFile());
        // The preview is rebuilt with the new image, so the test waits until chat_img holds a
        // bitmap.
        waitFor(() -> ((ImageView) activity.binding.wrapWidgetPreview.findViewById(R.id.chat_img)).getDrawable() instanceof BitmapDrawable);
    }
}
