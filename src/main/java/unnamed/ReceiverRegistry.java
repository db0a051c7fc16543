/*
 * Shares one system receiver per action among many listeners. register walks the filter's actions:
 * for a new action it creates a Hub and registers it on the application context, otherwise it adds
 * the listener to the existing Hub. unregister removes a listener from every Hub and unregisters
 * any Hub left empty. Both are synchronized on the instance, and each Hub delivers from a
 * copy-on-write list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runtime broadcast hub on the application context: one receiver per distinct action, fanning each broadcast out
 * to the listeners registered for it (ACTION_DATE_CHANGED and ACTION_BATTERY_CHANGED need runtime registration). A
 * listener of an action with a sticky intent gets that intent when it registers.
 */
public class ReceiverRegistry {

    /**
     * Receivers are shared only among callers that use this instance, since hubs belongs to it.
     */
    public static final ReceiverRegistry INSTANCE = new ReceiverRegistry();

    public interface Listener {
        void onReceive(Context context, Intent intent);
    }

    /**
     * These three interfaces add nothing to Listener; any of them can be registered.
     */
    public interface Callback extends Listener {
    }

    public interface ReceiverCallback extends Listener {
    }

    public interface OnReceiveListener extends Listener {
    }

    private final Map<String, Hub> hubs = new HashMap<>();

    public synchronized void register(IntentFilter filter, Listener l) {
        // IntentFilter.actionsIterator returns null for a filter with no actions; the null check
        // turns that into a no-op.
        for (Iterator<String> it = filter.actionsIterator(); it != null && it.hasNext(); ) {
            String action = it.next();
            Hub hub = hubs.get(action);
            Context context = UsageStatsUtils.getAppContext();
            if (hub == null) {
                hub = new Hub();
                hubs.put(action, hub);
                // in before the registration, which hands the hub the sticky intent (the battery level)
                hub.listeners.add(l);
                // From Android 13 runtime registration takes an export flag; older versions use
                // the overload without one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(hub, new IntentFilter(action), Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(hub, new IntentFilter(action));
                }
            } else if (!hub.listeners.contains(l)) {
                hub.listeners.add(l);
                // a later listener gets the sticky intent at once too
                Intent sticky = context.registerReceiver(null, new IntentFilter(action));
                if (sticky != null) {
                    // Delivered on the calling thread while the registry lock is held.
                    l.onReceive(context, sticky);
                }
            }
        }
    }

    public synchronized void unregister(Listener l) {
        // Every hub is scanned because a listener may sit under several actions; one registered
        // for date and battery changes is removed from both.
        for (Iterator<Map.Entry<String, Hub>> it = hubs.entrySet().iterator(); it.hasNext(); ) {
            Hub hub = it.next().getValue();
            hub.listeners.remove(l);
            if (hub.listeners.isEmpty()) {
                // Once the last listener is gone the hub is unregistered and its entry dropped, so
                // a later register for that action starts a fresh hub.
                UsageStatsUtils.getAppContext().unregisterReceiver(hub);
                it.remove();
            }
        }
    }

    private static class Hub extends BroadcastReceiver {
        /**
         * Copy-on-write lets onReceive iterate while register or unregister change the list from
         * another thread.
         */
        final List<Listener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every listener of this action gets the same intent, in the order they were added.
            for (Listener l : listeners) {
                l.onReceive(context, intent);
            }
        }
    }
}
