/*
 * Shared Robolectric steps for the main-screen tab tests. launchOnTab seeds the settings and
 * version stores, builds MainActivity through its whole lifecycle, clicks a bottom-nav item and
 * then flushes. flush runs the main looper and the widget render thread in turn, so previews
 * queued during layout are drawn and shown. tapItem clicks a child view of a row that is already
 * bound and returns the intent that click started.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import org.robolectric.Robolectric;

import java.time.Duration;

import unnamed.SettingsStore;
import unnamed.VersionStore;

/** Shared steps of the tab tests. */
public final class TabsTestSupport {

    /** Consent given and the day's checks done, so MainActivity opens straight on its tabs; then shows that tab. */
    public static MainActivity launchOnTab(int navId) throws Exception {
        // Ties Robolectric's clock to the wall clock, so the check dates stored below and the
        // clock the activity reads agree.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        VersionStore.mmkv.putInt("version_code", 194);
        VersionStore.mmkv.putLong("SP_KEY_VERSION_CHECK_DATE", System.currentTimeMillis());
        VersionStore.mmkv.putLong("SP_KEY_UPDATE_CONFIG_DATE", System.currentTimeMillis());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(navId).performClick();
        flush();
        return activity;
    }

    /** Lays out, waits for the thumbnails' renders, then shows them. */
    public static void flush() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Blocks until an empty task on the render thread has run, so renders queued ahead of it
        // by the first idle have been taken. The second idle then runs what they posted back to
        // the main thread.
        AppWidgetCenter.INSTANCE.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps an item's click_layout; returns what it started. */
    public static Intent tapItem(Activity activity, RecyclerView list, int position, int clickId) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll to it and flush first. Otherwise this line throws NullPointerException.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.findViewById(clickId).performClick();
        // Gives null if the click started nothing; each call takes one intent from the shadow's
        // queue.
        return shadowOf(activity).getNextStartedActivity();
    }
}
