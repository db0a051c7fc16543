/*
 * Filters the placed widgets by a case-insensitive substring match on their titles and publishes
 * the matches as a new list on each search.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.raccoon.dialogwidget.app.activity.main.added.MainAddedFragment;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The search of AddedSearchActivity: the placed widgets whose name contains the query (none for an empty query).
 */
public class AddedSearchViewModel extends ViewModel {

    public final MutableLiveData<List<Pair<Intent, BaseClockWidget>>> searchResult = new MutableLiveData<>();

    public void search(Context context, String query) {
        List<Pair<Intent, BaseClockWidget>> result = new ArrayList<>();
        // Trimmed and lowercased with Locale.ROOT, like the titles below, so the query "Clock "
        // matches a title containing "CLOCK".
        String text = query.trim().toLowerCase(Locale.ROOT);
        if (!text.isEmpty()) {
            for (Pair<Intent, BaseClockWidget> item : MainAddedFragment.addedWidgets(context)) {
                String title = AppWidgetCenter.INSTANCE.getWidgetInfo(item.value.getClass()).title;
                if (title.toLowerCase(Locale.ROOT).contains(text)) {
                    result.add(item);
                }
            }
        }
        // Always publishes, even an empty list, so a cleared query empties the shown results;
        // setValue needs the main thread.
        searchResult.setValue(result);
    }
}
