/*
 * Picker for one desktop slot. onCreate reads the slot id, cell size and resize flags from the
 * Intent and keeps the enabled catalogue entries that fit. It shows their titles in a plain
 * ListView built in code. The items and names lists are filled in the same loop, so a list
 * position indexes both. A tap passes that entry to choose, which creates a draft, binds it to the
 * slot and closes with RESULT_OK.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.config.WidgetTypeEnumPlus;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.Pair;
import unnamed.CatalogueEntry;
import unnamed.DesignInfo;
import unnamed.WidgetRemover;

/**
 * Opened from a placed slot that shows ConfigWidget: lists the catalogue's designs that fit the slot
 * (_need_width x _need_height cells, _can_hor_resize / _can_ver_resize); choosing one binds a new design of it
 * to the slot (_system_widget_id), which then shows it.
 */
public class WidgetChooseActivity extends AppCompatActivity {

    /**
     * Parallel to the adapter's names: entry i is row i on screen, so both lists must be filled
     * together.
     */
    public final List<CatalogueEntry> items = new ArrayList<>();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when the extra is missing; the value goes to bind as it is.
        final int systemWidgetId = getIntent().getIntExtra("_system_widget_id", -1);
        // A missing size defaults to 0; an entry then fits in that direction only if its own size
        // is 0 or the slot can resize.
        int needWidth = getIntent().getIntExtra("_need_width", 0);
        int needHeight = getIntent().getIntExtra("_need_height", 0);
        boolean canHorResize = getIntent().getBooleanExtra("_can_hor_resize", false);
        boolean canVerResize = getIntent().getBooleanExtra("_can_ver_resize", false);

        List<String> names = new ArrayList<>();
        for (WidgetTypeEnumPlus type : WidgetTypeEnumPlus.values()) {
            CatalogueEntry item = AppWidgetCenter.INSTANCE.getWidgetInfo(type.getWidgetClass());
            if (item.info.enable() && fits(item, needWidth, needHeight, canHorResize, canVerResize)) {
                items.add(item);
                // The row label is the title, two spaces and the size in cells; a 4 by 2 entry
                // ends in 4x2.
                names.add(item.title + "  " + width(item) + "x" + height(item));
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.core_choose_title);
        title.setTextSize(20);
        title.setPadding(48, 48, 48, 24);
        root.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView empty = new TextView(this);
        empty.setText(R.string.core_choose_empty);
        empty.setPadding(48, 48, 48, 48);
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // With no fitting entries the adapter is empty and the empty TextView is shown in the
        // list's place.
        listView.setEmptyView(empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(systemWidgetId, items.get(position));
            }
        });
        root.addView(empty, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(listView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(root);
    }

    /** Binds a new design of the chosen entry to the slot; the slot re-renders with it. */
    public void choose(int systemWidgetId, CatalogueEntry item) {
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        // The pair's key identifies the new design for bind; its value carries the descriptor
        // whose name goes to WidgetRemover.
        Pair<String, DesignInfo> design = center.createDraft(item.info.widgetId());
        WidgetRemover.remove(design.value.descriptor.name);
        center.bind(systemWidgetId, design.key);
        // RESULT_OK tells the caller a design was bound; leaving with back keeps the default
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    /** The design's size equals the slot's, or the slot can be resized where they differ. */
    public static boolean fits(CatalogueEntry item, int needWidth, int needHeight, boolean canHorResize, boolean canVerResize) {
        // Example: a 4x2 entry in a 4x2 slot fits; in a 4x4 slot it fits only if canVerResize is
        // true.
        return (width(item) == needWidth || canHorResize) && (height(item) == needHeight || canVerResize);
    }

    /** Need size in cells (0 = the preview's). */
    static int width(CatalogueEntry item) {
        return item.info.needWidth() > 0 ? item.info.needWidth() : item.info.previewWidth();
    }

    /**
     * Same rule as width: needHeight when positive, else the preview height.
     */
    static int height(CatalogueEntry item) {
        return item.info.needHeight() > 0 ? item.info.needHeight() : item.info.previewHeight();
    }
}
