/*
 * Provides one shared single-thread executor through INSTANCE, so submitted jobs run one at a time
 * in submission order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for short jobs that must run in order (the chat widget's disconnects). */
public class TaskExecutor {

    public static final TaskExecutor INSTANCE = new TaskExecutor();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
