/*
 * Keeps a set of global Runnable listeners informed of media-session changes on the device, once
 * the user has granted notification access to this listener. On connect it registers for
 * active-session changes and passes the current sessions to watch; watch unregisters the shared
 * callback from every previously watched controller, registers it on each new one and fires all
 * listeners, and each callback event fires them too. The static helpers let other code find an
 * app's session and send it media keys without a service instance; they need the same listener
 * component to have notification access.
 */
package com.jalnezo.comm.widget.global.service;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.AppLog;

/**
 * The notification listener the user enables for the music widgets: with it the app may read the media sessions of
 * other apps. Every change of the active sessions, of their metadata or of their playback state runs the listeners
 * (the live music widgets' refresh).
 */
public class CommNotificationListenerService extends NotificationListenerService {

    /** Run on every media change. */
    public static final Set<Runnable> listeners = new CopyOnWriteArraySet<>();

    /**
     * Controllers that currently carry the callback; watch rebuilds this list from scratch on each
     * call.
     */
    private final List<MediaController> watched = new ArrayList<>();
    /**
     * One callback shared by all watched controllers: any metadata, playback or destroy event of
     * any session runs every listener, without saying which session changed.
     */
    private final MediaController.Callback callback = new MediaController.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            notifyListeners();
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            notifyListeners();
        }

        @Override
        public void onSessionDestroyed() {
            notifyListeners();
        }
    };
    /**
     * The system passes the full new list of active sessions, so watch can replace everything it
     * watched.
     */
    private final MediaSessionManager.OnActiveSessionsChangedListener sessionsListener = this::watch;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        MediaSessionManager manager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        ComponentName component = new ComponentName(this, CommNotificationListenerService.class);
        // Session-change events and, through watch, the controller callbacks are delivered on the
        // main looper, so listeners run on the main thread.
        manager.addOnActiveSessionsChangedListener(sessionsListener, component, new Handler(Looper.getMainLooper()));
        // Fetches the sessions already active at connect time so they are watched from the start,
        // not only after the next change.
        watch(manager.getActiveSessions(component));
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        ((MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE)).removeOnActiveSessionsChangedListener(sessionsListener);
        // Passing null unregisters from every watched controller, leaves the list empty, and still
        // notifies the listeners once.
        watch(null);
    }

    private void watch(List<MediaController> controllers) {
        // Unregistering everything first means a controller present in both the old and new lists
        // is never registered twice.
        for (MediaController controller : watched) {
            controller.unregisterCallback(callback);
        }
        watched.clear();
        if (controllers != null) {
            for (MediaController controller : controllers) {
                controller.registerCallback(callback, new Handler(Looper.getMainLooper()));
                watched.add(controller);
            }
        }
        notifyListeners();
    }

    /**
     * Runs on the caller's thread; the copy-on-write set lets a listener add or remove listeners
     * during the loop without a ConcurrentModificationException.
     */
    public static void notifyListeners() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** The active media session of that app, or null (none, or no notification access). */
    public static MediaController getActiveController(Context context, String packageName) {
        try {
            MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
            // Takes the first match in the order the system lists sessions. Without notification
            // access getActiveSessions throws SecurityException, which is logged and yields null.
            for (MediaController controller : manager.getActiveSessions(new ComponentName(context, CommNotificationListenerService.class))) {
                if (controller.getPackageName().equals(packageName)) {
                    return controller;
                }
            }
        } catch (SecurityException e) {
            AppLog.error("no notification access: " + e.getMessage());
        }
        return null;
    }

    /** Presses and releases that media key on the session. */
    public static void dispatchMediaKey(MediaController controller, int keyCode) {
        // Both events share one timestamp as down time and event time, with repeat count 0, so the
        // session sees a single press followed at once by its release.
        long now = SystemClock.uptimeMillis();
        controller.dispatchMediaButtonEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        controller.dispatchMediaButtonEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
