/*
 * Pairs a lock file (key plus ".lck" in dir) with a ReentrantLock that the static LOCKS map shares
 * among all instances for the same absolute path. The constructor neither locks nor opens channel;
 * release closes channel if it is set, then unlocks.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class NamedFileLock {
    public final File lockFile;

    public final Lock lock;

    public FileChannel channel;

    public final boolean exclusive;

    public NamedFileLock(String key, File dir, boolean exclusive) {
        lockFile = new File(dir, key + ".lck");
        this.exclusive = exclusive;
        String lockKey = lockFile.getAbsolutePath();
        // One shared in-process lock per lock file path
        synchronized (LOCKS) {
            Lock lock = LOCKS.get(lockKey);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(lockKey, lock);
            }
            this.lock = lock;
        }
    }

    public void release() {
        FileChannel channel = this.channel;
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) { }
        }
        // This throws IllegalMonitorStateException unless the current thread holds the lock, so
        // release must follow a lock call on the same thread.
        lock.unlock();
    }

    public static final Map<String, Lock> LOCKS = new HashMap<>();
}
