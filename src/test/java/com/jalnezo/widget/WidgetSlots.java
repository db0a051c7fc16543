/*
 * Shared setup for widget tests. Constructing it marks consent, loads the center and empties the
 * ReceiverRegistry's hubs map. place creates a draft, writes and saves its settings, binds it to a
 * new 2x2 slot and waits for the render. view, tap and flush then drive the rendered views, while
 * serialId and store look up what a slot is bound to.
 */
package com.jalnezo.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.lang.reflect.Field;
import java.util.Map;

import unnamed.KeyValueStore;
import unnamed.RandomRange;
import unnamed.ReceiverRegistry;
import unnamed.SettingsStore;

/** Test helper: places designs of the catalogue in launcher slots and taps their views. */
public class WidgetSlots {

    public final Application app = RuntimeEnvironment.getApplication();
    public final ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(app));
    public final AppWidgetCenter center = AppWidgetCenter.INSTANCE;

    public WidgetSlots() throws Exception {
        // A privacy_policy of 3 lets slots render designs instead of the privacy tip.
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        center.ensureLoaded(app);
        // ReceiverRegistry is process-wide: drop receivers a previous test registered on its own application
        Field hubs = ReceiverRegistry.class.getDeclaredField("hubs");
        // hubs is private, so reflection opens it before it is cleared.
        hubs.setAccessible(true);
        ((Map<?, ?>) hubs.get(ReceiverRegistry.INSTANCE)).clear();
    }

    /** A new design of catalogue entry widgetId, with these settings (key, value, ...), placed in a new slot. */
    public int place(int widgetId, Object... settings) throws Exception {
        String serialId = center.createDraft(widgetId).key;
        RandomRange live = center.getSettings(serialId);
        // settings alternate key and value: place(94, "k", 1) puts k=1. An odd count throws
        // ArrayIndexOutOfBoundsException at settings[i + 1], and a key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < settings.length; i += 2) {
            live.put((String) settings[i], settings[i + 1]);
        }
        // The edited live settings are saved before the slot exists, and then bind renders the
        // design into it.
        center.saveSettings(serialId);
        int id = launcher.createWidget(SDKWidgetProvider2x2.class, R.layout.widget_config_default_view);
        center.bind(id, serialId);
        flush();
        return id;
    }

    public void flush() throws Exception {
        // The first idle runs main-thread work that may hand renders to the render thread; the
        // last idle applies what those renders post back.
        shadowOf(Looper.getMainLooper()).idle();
        center.renderThread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public View view(int id, int viewId) {
        return launcher.getViewFor(id).findViewById(viewId);
    }

    /** Taps a view of the placed widget and waits for what the tap re-renders. */
    public void tap(int id, int viewId) throws Exception {
        view(id, viewId).performClick();
        flush();
    }

    public String serialId(int id) {
        return center.getBySystemWidgetId(id).serialId;
    }

    public KeyValueStore store(int id) {
        // A KeyValueStore opened on the serial id bound to the slot.
        return new KeyValueStore(serialId(id));
    }
}
