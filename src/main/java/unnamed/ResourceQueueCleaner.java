/*
 * Drains the reference queue of an ActiveResourceCache on its own thread. Each queue.remove blocks
 * until a collected entry arrives, and that entry is then dropped from the cache.
 */
package unnamed;

/**
 * The cache's first executor task: takes each entry whose pair was collected off the cache's
 * queue and removes it, until the thread is interrupted.
 */
public class ResourceQueueCleaner implements Runnable {

    public final ActiveResourceCache<?, ?> cache;

    public ResourceQueueCleaner(ActiveResourceCache<?, ?> cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        clean(cache);
    }

    private static <K, V> void clean(ActiveResourceCache<K, V> cache) {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                cache.removeEntry((ActiveResourceCache.WeakEntry<K, V>) cache.queue.remove());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
