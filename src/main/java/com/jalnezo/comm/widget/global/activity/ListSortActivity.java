/*
 * The entries list is the single source of the rows: loadSortItems fills it once in onCreate, the
 * adapter reads it by position, and every drag step rewrites it through moveEntry before the
 * adapter is told. The done button then sends a snapshot of it to saveSortOrder.
 */
package com.jalnezo.comm.widget.global.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SortableList;

/**
 * A list the user reorders by dragging its rows; "done" hands the new order to saveSortOrder.
 */
public abstract class ListSortActivity extends AppCompatActivity {

    /**
     * The order shown on screen; the adapter reads it directly and moveEntry changes it, so the
     * two must stay in step.
     */
    public final List<SortableList.Entry> entries = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public abstract List<SortableList.Entry> loadSortItems();

    public abstract void saveSortOrder(List<SortableList.Entry> entries);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_sort);
        entries.addAll(loadSortItems());
        RecyclerView list = findViewById(R.id.sort_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sort_item, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.title_tv)).setText(entries.get(position).title);
            }

            @Override
            public int getItemCount() {
                return entries.size();
            }
        };
        list.setAdapter(adapter);
        // Drag up and down only; swipe directions are 0, so swiping is off and onSwiped is never
        // reached.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // Called once per step as a row passes another, so each call moves it by the
                // distance between the two positions.
                moveEntry(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(list);
        // A copy, so later changes to entries do not alter the list given to saveSortOrder.
        findViewById(R.id.done_btn).setOnClickListener(v -> saveSortOrder(new ArrayList<>(entries)));
    }

    /** A dragged row moves from one position to another. */
    public void moveEntry(int from, int to) {
        // Remove then insert: with [A, B, C], moving 0 to 2 removes A, giving [B, C], and inserts
        // at 2, giving [B, C, A].
        SortableList.Entry entry = entries.remove(from);
        entries.add(to, entry);
        // Reports just this move, so the row being dragged is not rebound mid-drag.
        adapter.notifyItemMoved(from, to);
    }
}
