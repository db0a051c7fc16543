/*
 * Added tab. addedWidgets walks the stored slot ids in ascending order and keeps those bound to a
 * design whose widget id resolves to a class. It pairs a design page Intent with the slot's widget
 * for HomeWidgetAdapter. The adapter and the search entry both start their pages from the
 * activity, with REQUEST_DESIGN and REQUEST_SEARCH, so onActivityResult here sees their results
 * only as the activity passes them on. The scroll position is carried across view recreation in
 * listState.
 */
package com.example.raccoon.dialogwidget.app.activity.main.added;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.added_search.AddedSearchActivity;
import com.example.raccoon.dialogwidget.app.activity.main.home.HomeWidgetAdapter;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseClockWidget;
import unnamed.Pair;
import unnamed.Reselectable;

/**
 * The "Added" tab of MainActivity: the designs placed on the desktop, each with its live preview; a tap opens its
 * design page (_system_widget_id). The search entry opens AddedSearchActivity. Results come through
 * MainActivity.onActivityResult; a RESULT_OK reloads the list.
 */
public class MainAddedFragment extends Fragment implements Reselectable {

    /**
     * Request codes for the two pages started from this tab; onActivityResult reacts only to
     * these.
     */
    public static final int REQUEST_DESIGN = 0x51;
    public static final int REQUEST_SEARCH = 0x52;

    public RecyclerView recyclerView;
    public HomeWidgetAdapter adapter;
    /** The list's scroll state while the tab is not shown. */
    public Parcelable listState;

    /** The placed slots that show a design, by system id: the design page's Intent and the design's preview. */
    public static List<Pair<Intent, BaseClockWidget>> addedWidgets(Context context) {
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        center.ensureLoaded(context);
        // Slot ids are copied and sorted so the list order is stable, lowest system id first.
        List<Integer> ids = new ArrayList<>(center.storage.getSlots().keySet());
        Collections.sort(ids);
        List<Pair<Intent, BaseClockWidget>> items = new ArrayList<>();
        for (int id : ids) {
            String serialId = center.storage.getBinding(id);
            // A slot with no binding, or whose stored widget id maps to no class, is skipped.
            if (serialId != null && center.getWidgetClass(center.storage.getWidgetId(serialId)) != null) {
                Intent intent = new Intent(context, WidgetDesignActivity.class).putExtra("_system_widget_id", id);
                // getBySystemWidgetId is reached only for slots that passed both checks above.
                items.add(new Pair<>(intent, center.getBySystemWidgetId(id).widget));
            }
        }
        return items;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_added, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.added_search).setOnClickListener(v ->
                requireActivity().startActivityForResult(new Intent(requireContext(), AddedSearchActivity.class), REQUEST_SEARCH));
        adapter = new HomeWidgetAdapter(requireActivity(), REQUEST_DESIGN);
        // Filled before the adapter is attached, so the first layout already has the items.
        adapter.setItems(addedWidgets(requireContext()));
        recyclerView = view.findViewById(R.id.added_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // Restored after setAdapter; until the view has been destroyed once, listState is null and
        // the list starts at the top.
        if (listState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }
    }

    @Override
    public void onDestroyView() {
        // Saved while the view still exists, since the RecyclerView goes with it; the fragment and
        // this field outlive the view.
        listState = recyclerView.getLayoutManager().onSaveInstanceState();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // adapter is null before the first onViewCreated, so a result arriving then is dropped;
        // the list is rebuilt anyway when the view is created.
        if ((requestCode == REQUEST_SEARCH || requestCode == REQUEST_DESIGN) && resultCode == Activity.RESULT_OK && adapter != null) {
            adapter.setItems(addedWidgets(requireContext()));
        }
    }

    @Override
    public void onReselect() {
        // Needs a created view, since recyclerView is set only in onViewCreated.
        recyclerView.scrollToPosition(0);
    }
}
