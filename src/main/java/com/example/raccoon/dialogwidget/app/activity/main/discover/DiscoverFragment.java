/*
 * Builds the catalogue tab. catalogue filters WidgetTypeEnumPlus through AppWidgetCenter's
 * entries, gridLayout sizes each cell from the adapter's items, and designIntent turns a widget
 * class into a design page Intent carrying its widgetId. These static helpers are shared with
 * HomeFragment and SearchActivity, so changing them changes those screens too. The view sets up a
 * WidgetPreviewAdapter whose listener starts designIntent, and keeps the scroll state across view
 * recreation.
 */
package com.example.raccoon.dialogwidget.app.activity.main.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.search.SearchActivity;
import com.example.raccoon.dialogwidget.app.config.WidgetTypeEnumPlus;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.Reselectable;
import unnamed.CatalogueEntry;
import unnamed.WidgetInfo3;
import unnamed.WidgetPreviewAdapter;

/**
 * The "Discover" tab of MainActivity: the catalogue as a grid of live previews, 6 spans wide (an entry spans its
 * preview width); a tap opens the design page for a new design of that type. The search entry opens SearchActivity.
 */
public class DiscoverFragment extends Fragment implements Reselectable {

    public RecyclerView recyclerView;
    /** The grid's scroll state while the tab is not shown. */
    public Parcelable listState;

    /** Every catalogue entry that is not hidden (@WidgetInfo3 enable), in catalogue order. */
    public static List<CatalogueEntry> catalogue() {
        // Each call asks AppWidgetCenter again and returns a new list, so callers may change it
        // freely.
        List<CatalogueEntry> items = new ArrayList<>();
        for (WidgetTypeEnumPlus type : WidgetTypeEnumPlus.values()) {
            CatalogueEntry item = AppWidgetCenter.INSTANCE.getWidgetInfo(type.getWidgetClass());
            if (item.info.enable()) {
                items.add(item);
            }
        }
        return items;
    }

    /** Opens the design page for a new design of that catalogue class. */
    public static Intent designIntent(Context context, Class<?> widgetClass) {
        // getAnnotation returns null if the class lacks @WidgetInfo3, so such a class makes this
        // throw NullPointerException.
        return new Intent(context, WidgetDesignActivity.class)
                .putExtra("_widgetId", widgetClass.getAnnotation(WidgetInfo3.class).widgetId());
    }

    /** A grid of 6 spans where each entry takes its span width. */
    public static GridLayoutManager gridLayout(Context context, final WidgetPreviewAdapter adapter) {
        // Six spans per row: an entry of span width 2 takes a third of a row, 4 takes two thirds,
        // 6 a full row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter's list at layout time, so it must match what the adapter
                // shows; a span width above 6 makes GridLayoutManager throw.
                return adapter.items.get(position).getSpanWidth();
            }
        });
        return layoutManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_discover, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.search_entry).setOnClickListener(v -> startActivity(new Intent(requireContext(), SearchActivity.class)));
        WidgetPreviewAdapter adapter = new WidgetPreviewAdapter(requireContext(), requireContext(), requireActivity(), catalogue());
        // Each tap starts a new design page; nothing waits for a result here.
        adapter.listener = type -> startActivity(designIntent(requireContext(), type.getWidgetClass()));
        recyclerView = view.findViewById(R.id.discover_list);
        recyclerView.setLayoutManager(gridLayout(requireContext(), adapter));
        // Added once per view; onViewCreated runs once for each new view, so decorations do not
        // pile up.
        recyclerView.addItemDecoration(adapter.new SpacingDecoration());
        recyclerView.setAdapter(adapter);
        // Restored only after the layout manager and adapter are set.
        if (listState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }
    }

    @Override
    public void onDestroyView() {
        listState = recyclerView.getLayoutManager().onSaveInstanceState();
        super.onDestroyView();
    }

    @Override
    public void onReselect() {
        recyclerView.scrollToPosition(0);
    }
}
