/*
 * Adds view to container, then calls notifyDataSetChanged on adapter, so the adapter is notified
 * only after the view is attached; a null adapter throws before anything is added.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class AddViewRunnable implements Runnable {
    public final ViewAdapter adapter;
    public final ViewGroup container;
    public final View view;

    @Override
    public final void run() {
        Objects.requireNonNull(adapter);
        container.addView(view);
        adapter.notifyDataSetChanged();
    }

    public AddViewRunnable(ViewAdapter adapter, ViewGroup container, View view) {
        this.adapter = adapter;
        this.container = container;
        this.view = view;
    }
}
