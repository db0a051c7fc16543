/*
 * Connects AddedSearchActivity's result list to a HomeWidgetAdapter. The constructor sets up the
 * RecyclerView once, and each LiveData update replaces the adapter's items. The anonymous adapter
 * sets hasResult before opening, so the flag is set whichever item is opened.
 */
package unnamed;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.raccoon.dialogwidget.app.activity.added_search.AddedSearchActivity;
import com.example.raccoon.dialogwidget.app.activity.main.home.HomeWidgetAdapter;

import java.util.List;

/**
 * Shows AddedSearchActivity's results. Opening one marks the search as having a result (the design may change).
 */
public final class SearchResultObserver implements Observer<List<Pair<Intent, BaseClockWidget>>> {
    public final AddedSearchActivity activity;
    public final HomeWidgetAdapter adapter;

    public SearchResultObserver(final AddedSearchActivity activity) {
        this.activity = activity;
        this.adapter = new HomeWidgetAdapter(activity, -1) {
            @Override
            public void open(Intent intent) {
                activity.hasResult = true;
                super.open(intent);
            }
        };
        activity.binding.list.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.list.setAdapter(adapter);
    }

    @Override
    public void onChanged(List<Pair<Intent, BaseClockWidget>> result) {
        // Each update is passed on whole, with no merging with earlier results.
        adapter.setItems(result);
    }
}
