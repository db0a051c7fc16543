/*
 * Robolectric tests of two media design pages hosted by SDKFunctionActivity. In one, the music
 * page warns when no player app is picked, and the picker lists apps that handle
 * CATEGORY_APP_MUSIC and stores the tapped one. In the other, the picture item copies a picked
 * file into the widget's own directory or, in folder mode, stores the picture's folder. Each test
 * first creates a draft in AppWidgetCenter and passes its serial id to the page, so both the page
 * and the test read the same settings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MediaPagesTest {

    private Application app;
    /**
     * The shared singleton, so drafts created here are the ones the hosted pages read and write.
     */
    private final AppWidgetCenter center = AppWidgetCenter.INSTANCE;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        center.ensureLoaded(app);
    }

    /** The page hosted for a design, as the design screen's rows and the widgets open it. */
    private ActivityController<SDKFunctionActivity> open(Class<?> page, String serialId) {
        // _page names the fragment class to host, and _serial_id ties that page to one draft's
        // settings.
        Intent intent = new Intent(app, SDKFunctionActivity.class)
                .putExtra("_page", page.getName()).putExtra("_serial_id", serialId);
        return Robolectric.buildActivity(SDKFunctionActivity.class, intent).setup();
    }

    @Test
    public void musicPageAsksForAnAppAndThePickerStoresTheOneTapped() throws Exception {
        // Creates draft settings for widget type 78, whose key becomes the serial id.
        String serialId = center.createDraft(78).key;
        open(StandardMusicSettingsPage.class, serialId);
        shadowOf(Looper.getMainLooper()).idle();
        // With no app picked yet, opening the music page shows the not_pick_music_app toast.
        assertEquals(app.getString(R.string.not_pick_music_app), ShadowToast.getTextOfLatestToast());

        ComponentName player = new ComponentName("com.example.player", "com.example.player.Main");
        // Registers a fake player activity whose MAIN filter has CATEGORY_APP_MUSIC, so the picker
        // has exactly one app to list.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_APP_MUSIC); }});
        SDKFunctionActivity host = open(MusicAppPickerFragment.class, serialId).get();
        MusicAppPickerFragment picker = (MusicAppPickerFragment) host.getSupportFragmentManager().getFragments().get(0);
        // No notification-access permission is granted in the test, so the label shows the
        // not_music_permissions text.
        assertEquals(app.getString(R.string.not_music_permissions), picker.permissionTv.getText().toString());
        assertEquals(1, picker.appList.getChildCount());
        picker.appList.getChildAt(0).performClick();
        // Tapping the only row stores its package in the draft and finishes the host activity.
        assertEquals("com.example.player", PickMusicItem.getPickedPackage(center.getSettings(serialId)));
        assertTrue(host.isFinishing());
    }

    @Test
    public void pickedPictureIsCopiedIntoTheWidgetDirOrGivesItsFolder() throws Exception {
        String serialId = center.createDraft(50).key;
        SDKFunctionActivity host = open(PictureSettingsPage.class, serialId).get();
        PictureSettingsPage page = (PictureSettingsPage) host.getSupportFragmentManager().getFragments().get(0);
        // The PictureItem is the second item of the first tab.
        PictureItem item = (PictureItem) page.tabs.get(0).items.get(1);
        File picked = new File(app.getCacheDir(), "camera/p.jpg");
        picked.getParentFile().mkdirs();
        // A three-byte file is enough to tell whether the copy kept its full content.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getAbsolutePath());

        // onResult is called directly with the media, in place of a real picker result.
        item.onResult(Collections.singletonList(media));
        File copy = new File(center.getSettings(serialId).get("picture", String.class, ""));
        // The copy is placed in files/widget/<serialId>, so each draft keeps its own directory.
        assertEquals(new File(app.getFilesDir(), "widget/" + serialId), copy.getParentFile());
        assertEquals(3, copy.length());
        item.onResult(Collections.singletonList(media));
        // A second pick replaces the stored copy, and the earlier copy file is deleted.
        assertFalse(copy.exists());

        // folder mode keeps the folder of the picked picture
        center.getSettings(serialId).put("picture_mode", 0);
        item.onResult(Collections.singletonList(media));
        // In folder mode the stored value is the picked file's parent directory, not a copied
        // file.
        assertEquals(picked.getParent(), center.getSettings(serialId).get("picture", String.class, ""));
    }
}
