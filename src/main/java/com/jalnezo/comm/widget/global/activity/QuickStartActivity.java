/*
 * Builds its screen in code: the parsed items' titles go into a multiple-choice ListView above a
 * done button, and finishWithChoice walks the checked positions and returns the matching ids as
 * the activity result.
 */
package com.jalnezo.comm.widget.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuickStartItem;
import unnamed.QuickStartItemParser;

/** Picks quick-start items: every catalogue item with a check box; "done" returns the checked ids in order. */
public class QuickStartActivity extends AppCompatActivity {

    /** Result extra: the checked ids, comma-separated. */
    public static final String EXTRA_IDS = "ids";

    public ListView listView;
    /**
     * Same order as the list rows, so a row position indexes straight into it.
     */
    private List<QuickStartItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.quick_items_pick);
        items = QuickStartItemParser.parseItems(QuickStartItemParser.IDS);
        List<String> titles = new ArrayList<>();
        for (QuickStartItem item : items) {
            titles.add(item.title);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        // Height 0 with weight 1 lets the list take all the space the button leaves.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setId(R.id.done_btn);
        done.setText(R.string.ok);
        done.setOnClickListener(v -> finishWithChoice());
        root.addView(done);
        setContentView(root);
    }

    private void finishWithChoice() {
        List<String> ids = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // Ids follow list order, not the order they were checked in; positions never checked read
        // false.
        for (int i = 0; i < items.size(); i++) {
            if (checked.get(i)) {
                ids.add(items.get(i).id);
            }
        }
        // With nothing checked the extra is an empty string, not absent; checking the first and
        // third of items with ids a, b and c gives "a,c".
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IDS, TextUtils.join(",", ids)));
        finish();
    }
}
