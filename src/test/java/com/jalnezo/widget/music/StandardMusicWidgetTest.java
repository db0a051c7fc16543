/*
 * Checks music design 78 in a 4x2 slot against a player's media session under Robolectric. Each
 * test places the design with a chosen player package and may grant notification-listener access
 * through the secure setting. It then reads the launcher's rendering of the widget. Media keys the
 * widget sends are caught by a MediaController shadow into the static keys list. Playback changes
 * show up only after the listener service is connected and both the main looper and the render
 * thread have been drained.
 */
package com.jalnezo.widget.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider4x2;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaController;

import java.util.ArrayList;
import java.util.List;

import unnamed.MusicAppPickerFragment;
import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandardMusicWidgetTest.KeyRecordingController.class)
public class StandardMusicWidgetTest {

    private static final String PLAYER = "com.example.player";
    private Application app;
    private ShadowAppWidgetManager launcher;
    private final AppWidgetCenter center = AppWidgetCenter.INSTANCE;
    /**
     * It is static because the shadow has no reference to the test instance. It is shared across
     * tests, so setUp must clear it.
     */
    private static final List<KeyEvent> keys = new ArrayList<>();

    /** The framework's session binder is not there under Robolectric: the keys a controller sends are kept here. */
    @Implements(MediaController.class)
    public static class KeyRecordingController extends ShadowMediaController {
        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
            // Records every event in send order, key-down and key-up alike, and reports it as
            // dispatched.
            keys.add(keyEvent);
            return true;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        launcher = shadowOf(AppWidgetManager.getInstance(app));
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        // The privacy_policy value is stored before ensureLoaded, so the center loads with it
        // already in place.
        center.ensureLoaded(app);
        keys.clear();
    }

    private void flush() throws Exception {
        // Waits for an empty task queued behind any earlier render work. It then runs pending
        // main-looper work, including anything those render tasks posted.
        center.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grantAccess() {
        // Android lists granted notification listeners in this secure setting as flattened
        // component names. Writing the app's listener service there is what granting access means
        // to code that reads the setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, CommNotificationListenerService.class).flattenToString());
    }

    private int place(String musicApp) throws Exception {
        // The draft's settings are saved before the widget exists. bind runs only after the empty
        // widget's first render has been flushed, so binding starts from a settled widget.
        String serialId = center.createDraft(78).key;
        center.getSettings(serialId).put("launch_app_package_name", musicApp);
        center.saveSettings(serialId);
        int id = launcher.createWidget(SDKWidgetProvider4x2.class, R.layout.widget_config_default_view);
        flush();
        center.bind(id, serialId);
        flush();
        return id;
    }

    private String text(int id, int viewId) {
        return ((TextView) launcher.getViewFor(id).findViewById(viewId)).getText().toString();
    }

    /** The music app's session, as the widget sees it through the notification listener. */
    private MediaController playerSession(String title, String artist, int state) {
        // The controller is built on a real session token. Its package, its metadata with a 64x64
        // cover, and its playback state are then set on the shadow. Adding it to the session
        // manager's shadow makes it one of the sessions the manager reports.
        MediaSession session = new MediaSession(app, "player");
        MediaController controller = new MediaController(app, session.getSessionToken());
        shadowOf(controller).setPackageName(PLAYER);
        shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
                .putBitmap(MediaMetadata.METADATA_KEY_ART, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))
                .build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(state, 0, 1f).build());
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        return controller;
    }

    @Test
    public void withoutNotificationAccessItAsksForItAndItsButtonsOpenThePicker() throws Exception {
        // Without access, the song line shows the permission text. Play opens SDKFunctionActivity,
        // and the _page extra names the picker fragment to show.
        int id = place(PLAYER);
        assertEquals(app.getString(R.string.not_music_permissions), text(id, R.id.song_name));
        launcher.getViewFor(id).findViewById(R.id.play_btn).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(SDKFunctionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MusicAppPickerFragment.class.getName(), page.getStringExtra("_page"));
    }

    @Test
    public void withAccessButNoAppChosenItAsksToPickOne() throws Exception {
        grantAccess();
        // A null package means no app has been chosen. Next then opens the design page for this
        // widget's system id.
        int id = place(null);
        assertEquals(app.getString(R.string.please_pick_music_app), text(id, R.id.song_name));
        launcher.getViewFor(id).findViewById(R.id.next_btn).performClick();
        assertEquals("dialogwidget://design?_system_widget_id=" + id, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void showsTheChosenAppsSessionAndSendsItsKeysThenKeepsTheLastSongWhenItEnds() throws Exception {
        grantAccess();
        // The session is registered before placing, so the first render already finds its title,
        // artist, cover and state.
        MediaController controller = playerSession("Song A", "Singer", PlaybackState.STATE_PLAYING);
        int id = place(PLAYER);
        assertEquals("Song A", text(id, R.id.song_name));
        assertEquals("Singer", text(id, R.id.artist));
        assertEquals(app.getString(R.string.playing), text(id, R.id.tips));
        assertNotNull(((ImageView) launcher.getViewFor(id).findViewById(R.id.album)).getDrawable());

        // One click sends a press and then a release, which become keys 0 and 1. The prev click
        // adds keys 2 and 3, and index 2 carries the previous-track code.
        launcher.getViewFor(id).findViewById(R.id.play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        launcher.getViewFor(id).findViewById(R.id.prev_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, keys.get(2).getKeyCode());

        // media changes reach the placed widget through the connected notification listener
        Robolectric.buildService(CommNotificationListenerService.class).create().get().onListenerConnected();
        // Flushes after connecting so the render the connection triggers is finished before the
        // tips text is read.
        flush();
        assertEquals(app.getString(R.string.playing), text(id, R.id.tips));
        PlaybackState paused = new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1f).build();
        // The state is stored before the callback fires, so code that rereads the controller sees
        // the new state. The main looper then delivers the callback, and flush waits for the
        // re-render it queues.
        shadowOf(controller).setPlaybackState(paused);
        shadowOf(controller).executeOnPlaybackStateChanged(paused);
        shadowOf(Looper.getMainLooper()).idle();
        flush();
        assertEquals(app.getString(R.string.paused), text(id, R.id.tips));

        PlaybackState playing = new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build();
        shadowOf(controller).setPlaybackState(playing);
        shadowOf(controller).executeOnPlaybackStateChanged(playing);
        shadowOf(Looper.getMainLooper()).idle();
        flush();
        assertEquals(app.getString(R.string.playing), text(id, R.id.tips));

        // the session ends: the last title and cover stay
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).clearControllers();
        // Removing every controller ends the session. Both threads are drained so the widget
        // redraws with no session present.
        shadowOf(Looper.getMainLooper()).idle();
        flush();
        assertEquals(app.getString(R.string.paused), text(id, R.id.tips));
        assertEquals("Song A", text(id, R.id.song_name));
        assertNotNull(((ImageView) launcher.getViewFor(id).findViewById(R.id.album)).getDrawable());
        // and a key press opens the music app instead
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(PLAYER, PLAYER + ".Main"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(PLAYER, PLAYER + ".Main"),
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        launcher.getViewFor(id).findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still 4: with no session the next click sends no key and starts the player instead.
        assertEquals(4, keys.size());
        assertEquals(PLAYER, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
