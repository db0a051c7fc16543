/*
 * Checks picture designs 50 and 12 in a 2x2 slot whose size is set through widget options before
 * the design is bound. Settings arrive as JSON and are copied into the draft's settings before
 * saving. Folder mode reads image paths from FakeMediaStore, which is registered under the
 * MediaStore authority. Its static path list and query counter are reset in setUp. flush waits on
 * the render thread and then the main looper, and shown pulls the bitmap out of the launcher's
 * rendering.
 */
package com.jalnezo.widget.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.RandomRange;
import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class PictureWidgetTest {

    /** The media index of the device: the image paths it knows. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static so a test can fill it before the provider is set up; every query reads from it.
         */
        static final List<String> paths = new ArrayList<>();
        static int queries;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Counted so a test can tell when the widget has queried again.
            queries++;
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Drops the last character of the first selection argument and returns every path that
            // starts with the rest. This prefix match alone would also accept files in subfolders,
            // or in sibling folders whose names start the same way.
            String prefix = args[0].substring(0, args[0].length() - 1);
            for (String path : paths) {
                if (path.startsWith(prefix)) {
                    cursor.addRow(new Object[]{path});
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;
    private ShadowAppWidgetManager launcher;
    private final AppWidgetCenter center = AppWidgetCenter.INSTANCE;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        center.ensureLoaded(app);
        FakeMediaStore.paths.clear();
        FakeMediaStore.queries = 0;
    }

    static void flush() throws Exception {
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File png(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank ARGB bitmap of the given size as a PNG; only its dimensions matter to
            // the tests.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Bitmap shown(View root) {
        // Throws if the image view is missing or does not hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) root.findViewById(R.id.img_view)).getDrawable()).getBitmap();
    }

    /** Places a new design of that catalogue id, with those settings, in a 2x2 slot of the given size (dp). */
    private int place(int widgetId, String json, int widthDp, int heightDp) throws Exception {
        String serialId = center.createDraft(widgetId).key;
        RandomRange settings = center.getSettings(serialId);
        org.json.JSONObject given = new org.json.JSONObject(json);
        for (String key : given.keySet()) {
            // Each value keeps its JSON type, so numbers, booleans and strings reach the settings
            // as such.
            settings.put(key, given.get(key));
        }
        center.saveSettings(serialId);
        int id = launcher.createWidget(SDKWidgetProvider2x2.class, R.layout.widget_config_default_view);
        Bundle size = new Bundle();
        // Only MIN_WIDTH and MAX_HEIGHT are given. They are set before bind, so the first bound
        // render already sees the slot size.
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, size);
        flush();
        center.bind(id, serialId);
        flush();
        return id;
    }

    @Test
    public void chosenPictureIsShownSquaredAndItsClickAreaStartsTheLaunchApp() throws Exception {
        File picture = png(new File(app.getCacheDir(), "p.png"), 300, 200);
        // A 300x200 picture in a 200x100 slot, with shape on, comes out 100 by 100.
        int id = place(50, "{\"picture_mode\":1,\"shape\":true,\"picture\":\"" + picture + "\",\"launch\":\"https://example.org/x\"}", 200, 100);
        View root = launcher.getViewFor(id);
        Bitmap bitmap = shown(root);
        assertEquals(100, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        // With a single chosen picture, the random-refresh area is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.random_click_layout).getVisibility());

        root.findViewById(R.id.click_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The launch setting here is a URL, and the click starts an activity with that URL as its
        // data.
        assertEquals("https://example.org/x", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void folderModeShowsOnlyPicturesDirectlyInTheFolderAndItsRefreshAreaPicksAgain() throws Exception {
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        File folder = new File(app.getCacheDir(), "pics");
        // Neither of these paths lies directly in pics, so the first render still offers
        // choose_pic.
        FakeMediaStore.paths.add(png(new File(folder, "sub/b.png"), 10, 10).getAbsolutePath());
        FakeMediaStore.paths.add(png(new File(app.getCacheDir(), "picsX/c.png"), 10, 10).getAbsolutePath());
        int id = place(50, "{\"picture_mode\":0,\"picture\":\"" + folder + "\"}", 110, 110);
        assertNotNull(launcher.getViewFor(id).findViewById(R.id.choose_pic));

        FakeMediaStore.paths.add(png(new File(folder, "a.png"), 10, 10).getAbsolutePath());
        // Refreshing by serial id makes the design query again, and this time it finds a.png.
        center.refresh(center.getBySystemWidgetId(id).serialId);
        flush();
        View root = launcher.getViewFor(id);
        assertNotNull(shown(root));
        assertEquals(View.VISIBLE, root.findViewById(R.id.random_click_layout).getVisibility());
        // A click on the refresh area must cost exactly one more query.
        int queries = FakeMediaStore.queries;
        root.findViewById(R.id.random_click_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        flush();
        assertEquals(queries + 1, FakeMediaStore.queries);
    }

    @Test
    public void nothingChosenShowsChoosePictureWhoseTapOpensTheDesignPage() throws Exception {
        int id = place(50, "{}", 110, 110);
        View root = launcher.getViewFor(id);
        // With nothing chosen, the layout has no img_view at all.
        assertNull(root.findViewById(R.id.img_view));
        root.findViewById(R.id.choose_pic).performClick();
        assertEquals("dialogwidget://design?_system_widget_id=" + id, shadowOf(app).getNextStartedActivity().getDataString());

        // in the design page's preview the same tap reaches onClick
        center.getBySystemWidgetId(id).widget.onClick(app, new Intent(), R.id.choose_pic);
        Intent design = shadowOf(app).getNextStartedActivity();
        assertEquals(50, design.getIntExtra("_widgetId", 0));
    }

    @Test
    public void singlePictureFallsBackToThePlaceholderAndStretchesForFitXY() throws Exception {
        // A missing file still produces a bitmap: the placeholder.
        int id = place(12, "{\"picture\":\"/nowhere/p.png\"}", 110, 110);
        assertNotNull(shown(launcher.getViewFor(id)));

        File picture = png(new File(app.getCacheDir(), "s.png"), 40, 10);
        // image_scale is stored as the ScaleType ordinal. FIT_XY stretches the 40x10 picture to
        // fill the whole 200 by 100.
        id = place(12, "{\"image_scale\":" + ImageView.ScaleType.FIT_XY.ordinal() + ",\"picture\":\"" + picture + "\"}", 200, 100);
        Bitmap bitmap = shown(launcher.getViewFor(id));
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
    }
}
