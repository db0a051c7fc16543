/*
 * Click listener for one catalogue entry. It forwards the entry's widget type to whatever listener
 * the adapter holds at click time.
 */
package unnamed;

import android.view.View;

/**
 * Tap on a catalogue item of WidgetPreviewAdapter: reports its type to the adapter's listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final WidgetPreviewAdapter adapter;
    public final CatalogueEntry item;

    public ItemClickListener(WidgetPreviewAdapter adapter, CatalogueEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read on each click, so it may be set after binding. While it
        // is null, taps do nothing.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item.widgetType);
        }
    }
}
