/*
 * Drives picture widgets through Robolectric's launcher. Each test places a widget through its
 * provider and writes settings into the instance the shared AppWidgetCenter holds for that slot.
 * It then saves, refreshes and waits for both the render thread and the main looper before
 * inspecting the views the launcher holds. Taps are simulated on those views and checked through
 * the next activity the application started. Because settings, widget files and the render queue
 * all live in the center singleton, every change must be followed by flush before an assertion can
 * see it.
 */
package com.jalnezo.widget.picture.miui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BaseClockWidget;
import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class MiuiPictureWidgetTest {

    private Application app;
    private ShadowAppWidgetManager launcher;
    /**
     * The singleton every helper reads and writes; setUp loads it for the current application
     * before any test uses it.
     */
    private final AppWidgetCenter center = AppWidgetCenter.INSTANCE;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        // Stored before ensureLoaded runs on the next line, so the loaded center already sees this
        // value.
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        center.ensureLoaded(app);
    }

    private void flush() throws Exception {
        // Waiting on an empty task lets the work queued ahead of it on the render thread run
        // first. Idling the main looper afterwards runs whatever those renders posted there.
        center.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 30x20 image, yet the test later expects the shown bitmap to be 250 wide, so
            // the widget resizes what it decodes.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void render(BaseClockWidget widget, String key, Object value) throws Exception {
        // Puts one value on the live settings, persists them and refreshes by serial id before
        // waiting; saving comes before refresh in every use here.
        widget.getSettings().put(key, value);
        center.saveSettings(widget.serialId);
        center.refresh(widget.serialId);
        flush();
    }

    @Test
    public void placedThroughItsProviderShowsItsPictureOrAFolderPictureThatATapPicksAgain() throws Exception {
        // createWidget makes the provider render into the new slot; flush then waits for the
        // render that the provider queued.
        int id = launcher.createWidget(MiuiPicture4x2WidgetProvider.class, R.layout.appwidget_picture_miui_image_default);
        flush();
        BaseClockWidget widget = center.getHomeInstance(id);
        assertTrue(widget instanceof MiuiPicture4x2Widget);
        // nothing chosen: the "add picture" layout, whose tap opens the design page
        launcher.getViewFor(id).findViewById(R.id.choose_pic).performClick();
        // With no picture chosen, the started intent carries the launcher slot id inside the
        // design URI.
        assertEquals("dialogwidget://design?_system_widget_id=" + id, shadowOf(app).getNextStartedActivity().getDataString());

        // the fixed picture is a file name in the widget's folder
        png(new File(widget.getWidgetDir(), "picture_1"));
        render(widget, "picture", "picture_1");
        View root = launcher.getViewFor(id);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.img_view)).getDrawable()).getBitmap();
        // The 30x20 file comes back 250 pixels wide, so the pushed image is the widget's resized
        // copy, not the file as written.
        assertEquals(250, bitmap.getWidth());
        // A fixed picture keeps the refresh area hidden.
        assertEquals(View.GONE, root.findViewById(R.id.random_click_layout).getVisibility());

        // folder mode: a picture file of the folder (other files are skipped); the refresh area renders again
        File folder = new File(app.getCacheDir(), "album");
        png(new File(folder, "a.png"));
        // A non-picture file in the same folder, so the folder mode has something to skip.
        new File(folder, "notes.txt").createNewFile();
        // Set without its own refresh so the single render below sees both picture_mode 0 and the
        // folder path.
        widget.getSettings().put("picture_mode", 0);
        render(widget, "picture", folder.getAbsolutePath());
        root = launcher.getViewFor(id);
        assertNotNull(((ImageView) root.findViewById(R.id.img_view)).getDrawable());
        AtomicInteger renders = new AtomicInteger();
        // Counts renders from this point on; the one click below should cause exactly one.
        widget.listeners.add(renders::incrementAndGet);
        root.findViewById(R.id.random_click_layout).performClick();
        // The click is handled on the main looper and queues a render, so the looper is idled
        // first and the render thread flushed second.
        shadowOf(Looper.getMainLooper()).idle();
        flush();
        assertEquals(1, renders.get());
    }

    @Test
    public void launchAreaStartsTheChosenAppElseOpensTheDesignPage() throws Exception {
        int id = launcher.createWidget(MiuiPicture2x2WidgetProvider.class, R.layout.appwidget_picture_miui_image_default);
        flush();
        BaseClockWidget widget = center.getHomeInstance(id);
        png(new File(widget.getWidgetDir(), "p"));
        render(widget, "picture", "p");
        launcher.getViewFor(id).findViewById(R.id.click_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dialogwidget://design?_system_widget_id=" + id, shadowOf(app).getNextStartedActivity().getDataString());

        render(widget, "launch", "https://example.org/m");
        launcher.getViewFor(id).findViewById(R.id.click_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/m", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
