/*
 * Reacts to each edit of the search field after it has been applied: it shows or hides the clear
 * button and starts a fresh search.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.added_search.AddedSearchActivity;

/**
 * Input of AddedSearchActivity: the clear button shows while there is text, and each change searches again.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final AddedSearchActivity activity;

    public SearchTextWatcher(AddedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.binding.inputClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        // This runs on every keystroke, including when the field is cleared, so an empty string is
        // searched as well.
        activity.searchViewModel.search(activity, s.toString());
    }
}
