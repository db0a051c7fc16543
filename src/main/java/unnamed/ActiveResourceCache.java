/*
 * Holds values through weak references to Pair objects keyed by K, while each entry keeps the
 * Pair's value strongly so it can still be passed to an optional listener after the Pair is gone.
 * The constructor starts one background-priority worker and gives it a ResourceQueueCleaner built
 * on this cache. put registers every WeakEntry with queue, and get drops an entry whose Pair was
 * collected. Map access is guarded by the cache's own monitor; the listener is called outside it.
 */
package unnamed;

import android.os.Process;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ActiveResourceCache<K, V> {
    public final Executor executor;
    public final Map<K, WeakEntry<K, V>> entries = new HashMap<>();
    public final ReferenceQueue<Pair<K, V>> queue = new ReferenceQueue<>();
    public EvictionListener<K, V> listener;

    public ActiveResourceCache() {
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable runnable) {
                // setThreadPriority acts on the calling thread, so it runs inside the new thread's
                // own run, before the task.
                return new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        runnable.run();
                    }
                }, "raccoon-widget-active-resources");
            }
        });
        executor.execute(new ResourceQueueCleaner(this));
    }

    public synchronized void put(K key, Pair<K, V> value) {
        // A displaced entry may still be in queue; nulling its value stops it keeping the old V
        // alive, so a later removeEntry on it passes null to the listener.
        WeakEntry<K, V> removed = entries.put(key, new WeakEntry<>(key, value, queue));
        if (removed != null) {
            removed.value = null;
        }
    }

    public void removeEntry(WeakEntry<K, V> entry) {
        synchronized (this) {
            entries.remove(entry.key);
        }
        EvictionListener<K, V> listener = this.listener;
        if (listener != null) {
            listener.onEntryRemoved(entry.key, entry.value);
        }
    }

    public synchronized Pair<K, V> get(K key) {
        WeakEntry<K, V> entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        // A null result means the Pair was collected; the entry is then removed and the listener
        // gets the V the entry kept.
        Pair<K, V> result = entry.get();
        if (result == null) {
            removeEntry(entry);
            return null;
        }
        return result;
    }

    public void setListener(EvictionListener<K, V> listener) {
        // Locks the listener first, then this; passing null throws NullPointerException at the
        // first synchronized.
        synchronized (listener) {
            synchronized (this) {
                this.listener = listener;
            }
        }
    }

    public static final class WeakEntry<K, V> extends WeakReference<Pair<K, V>> {
        public final K key;
        public V value;

        public WeakEntry(K key, Pair<K, V> result, ReferenceQueue<Pair<K, V>> queue) {
            super(result, queue);
            this.key = key;
            this.value = result.value;
        }
    }

    public interface EvictionListener<KEY, VAL> {
        void onEntryRemoved(KEY key, VAL weakValue);
    }
}
