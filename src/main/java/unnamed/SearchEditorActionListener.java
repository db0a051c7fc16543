/*
 * Runs a search with the field's current text when the keyboard's search key is pressed in
 * AddedSearchActivity's input.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.activity.added_search.AddedSearchActivity;

/**
 * The keyboard's search action in AddedSearchActivity: hides the keyboard and searches.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final AddedSearchActivity activity;

    public SearchEditorActionListener(AddedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for any other action leaves it to the default handling; returning true
        // marks the search action as consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        activity.hideKeyboard();
        activity.searchViewModel.search(activity, v.getText().toString());
        return true;
    }
}
