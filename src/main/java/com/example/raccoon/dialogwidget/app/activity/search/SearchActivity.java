/*
 * Search screen over the catalogue. Every text change calls showResults, which runs search and
 * swaps in a new WidgetPreviewAdapter and grid layout. search trims and lowercases the query
 * before matching it against each enabled entry. A tap goes to listener. The keyboard's search
 * action shows a CommAlertDialog for the first result, whose positive button hands listener, index
 * 0 and that entry to SearchDialogDismissListener.
 */
package com.example.raccoon.dialogwidget.app.activity.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.discover.DiscoverFragment;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.SearchDialogDismissListener;
import unnamed.CatalogueEntry;
import unnamed.WidgetPreviewAdapter;
import unnamed.WidgetType;

/**
 * The catalogue search: typing shows the catalogue entries whose name contains the text or whose search id is the
 * text, in the catalogue's grid; a tap opens the design page as the Discover tab does. The keyboard's search action
 * asks to open the first result.
 */
public class SearchActivity extends AppCompatActivity {

    /** Opens the design page for a new design of the selected type. */
    public final WidgetPreviewAdapter.OnItemSelectedListener listener = new WidgetPreviewAdapter.OnItemSelectedListener() {
        @Override
        public void onItemSelected(WidgetType type) {
            startActivity(DiscoverFragment.designIntent(SearchActivity.this, type.getWidgetClass()));
        }
    };

    public EditText input;
    public RecyclerView list;
    public WidgetPreviewAdapter adapter;

    /** The catalogue entries matching the query: name contains it (any case), or search id equals it. */
    public static List<CatalogueEntry> search(String query) {
        List<CatalogueEntry> result = new ArrayList<>();
        // Locale.ROOT keeps case folding the same under every device locale; a blank or space-only
        // query gives an empty list, not the whole catalogue.
        String text = query.trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return result;
        }
        for (CatalogueEntry item : DiscoverFragment.catalogue()) {
            // Example: the query " 12 " becomes "12" and matches an entry whose searchId is 12, or
            // any title containing 12.
            if (item.title.toLowerCase(Locale.ROOT).contains(text) || String.valueOf(item.info.searchId()).equals(text)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        input = findViewById(R.id.search_input);
        list = findViewById(R.id.search_list);
        // Sets up an empty grid before the first keystroke, so adapter is never null in the editor
        // action below.
        showResults("");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showResults(s.toString());
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false leaves other actions to the default handling; with no results
            // nothing opens.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || adapter.items.isEmpty()) {
                return false;
            }
            CatalogueEntry first = adapter.items.get(0);
            CommAlertDialog dialog = new CommAlertDialog(this);
            dialog.setTitle(first.title);
            dialog.setMessage(R.string.tabs_search_confirm);
            // Cancel only dismisses the dialog; the shown results stay as they are.
            dialog.setNegativeButton(getString(R.string.tabs_cancel), (d, b) -> d.alertDialog.dismiss());
            dialog.setPositiveButton(R.string.tabs_open, new SearchDialogDismissListener(listener, 0, first));
            dialog.alertDialog.show();
            return true;
        });
    }

    /** A new grid of the query's results (the adapter copies its items). */
    public void showResults(String query) {
        adapter = new WidgetPreviewAdapter(this, this, this, search(query));
        adapter.listener = listener;
        list.setLayoutManager(DiscoverFragment.gridLayout(this, adapter));
        // Each query installs a new adapter, but the decoration is added only once, so the one
        // built from the first adapter stays for all later ones.
        if (list.getItemDecorationCount() == 0) {
            list.addItemDecoration(adapter.new SpacingDecoration());
        }
        list.setAdapter(adapter);
    }
}
