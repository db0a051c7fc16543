/*
 * Each call to execute() starts a new thread, runs doInBackground there, and posts onResult to the
 * main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs the callback's work on a worker thread and hands the result back on the main thread. */
public class PreviewLoadTask<T> {

    public interface Callback<T> {
        T doInBackground();

        void onResult(T result);
    }

    private final Callback<T> callback;

    public PreviewLoadTask(Callback<T> callback) {
        this.callback = callback;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // An exception thrown here ends the worker thread, and onResult is then never called.
            final T result = callback.doInBackground();
            main.post(() -> callback.onResult(result));
        }).start();
    }
}
