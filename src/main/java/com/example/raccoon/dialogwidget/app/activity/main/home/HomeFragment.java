/*
 * Builds the home tab from DiscoverFragment.catalogue: each enabled entry becomes a pair of a
 * design page Intent from designIntent and a preview widget from
 * HomeWidgetViewer.catalogueInstance, shown by HomeWidgetAdapter in a vertical list. The list is
 * built anew each time the view is created, and the scroll position is kept in listState.
 */
package com.example.raccoon.dialogwidget.app.activity.main.home;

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
import com.example.raccoon.dialogwidget.app.activity.main.discover.DiscoverFragment;
import com.example.raccoon.dialogwidget.app.view.HomeWidgetViewer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseClockWidget;
import unnamed.Pair;
import unnamed.Reselectable;
import unnamed.CatalogueEntry;

/**
 * The "Home" tab of MainActivity: the widgets, one per row with a live preview; a tap opens the design page for a
 * new design of that widget.
 */
public class HomeFragment extends Fragment implements Reselectable {

    public RecyclerView recyclerView;
    /** The list's scroll state while the tab is not shown. */
    public Parcelable listState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Built on every onViewCreated, so catalogue changes show the next time the tab's view is
        // made.
        List<Pair<Intent, BaseClockWidget>> items = new ArrayList<>();
        for (CatalogueEntry item : DiscoverFragment.catalogue()) {
            items.add(new Pair<>(DiscoverFragment.designIntent(requireContext(), item.widgetClass),
                    HomeWidgetViewer.catalogueInstance(requireContext(), item.widgetClass)));
        }
        // A negative request code makes startActivityForResult start the page without delivering
        // any result.
        HomeWidgetAdapter adapter = new HomeWidgetAdapter(requireActivity(), -1);
        adapter.setItems(items);
        recyclerView = view.findViewById(R.id.home_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        if (listState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }
    }

    @Override
    public void onDestroyView() {
        // Saved before the view goes, so the next onViewCreated can restore the position.
        listState = recyclerView.getLayoutManager().onSaveInstanceState();
        super.onDestroyView();
    }

    @Override
    public void onReselect() {
        // Needs a created view, since recyclerView is set only in onViewCreated.
        recyclerView.scrollToPosition(0);
    }
}
