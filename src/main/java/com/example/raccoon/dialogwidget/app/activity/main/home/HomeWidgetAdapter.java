/*
 * RecyclerView adapter over pairs of a launch Intent and a widget instance. setItems replaces the
 * whole list. Each bound row shows a shape chosen by preview width, the catalogue title for the
 * widget's class and a live preview. A tap starts the row's Intent from the host activity with the
 * fixed requestCode, so the result goes to that activity's onActivityResult.
 */
package com.example.raccoon.dialogwidget.app.activity.main.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.FragmentMainHomeItemWidgetPreivewBinding;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseClockWidget;
import unnamed.Pair;
import unnamed.WidgetInfo3;

/**
 * A list of widgets with their live thumbnails (Home, Added, the search of Added). Each item: the Intent a tap
 * starts (for requestCode's result) and the widget shown.
 */
public class HomeWidgetAdapter extends RecyclerView.Adapter<HomeWidgetAdapter.Holder> {

    /**
     * Owned by the adapter: setItems copies into it, so later changes to the caller's list do not
     * show.
     */
    public final List<Pair<Intent, BaseClockWidget>> items = new ArrayList<>();
    public final Activity host;
    public final int requestCode;

    public HomeWidgetAdapter(Activity host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }

    public void setItems(List<Pair<Intent, BaseClockWidget>> items) {
        this.items.clear();
        this.items.addAll(items);
        // Whole-list refresh, with no per-row change tracking or item animations.
        notifyDataSetChanged();
    }

    /** A tap on an item. */
    public void open(Intent intent) {
        host.startActivityForResult(intent, requestCode);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(FragmentMainHomeItemWidgetPreivewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Pair<Intent, BaseClockWidget> item = items.get(position);
        WidgetInfo3 info = item.value.getWidgetInfo();
        // Only a preview width of exactly 2 gets the 2x2 shape; every other width, 1 or 4
        // included, gets the 4x2 shape.
        holder.binding.shape.setImageResource(info.previewWidth() == 2 ? R.drawable.drawable_widget_shape_2x2 : R.drawable.drawable_widget_shape_4x2);
        holder.binding.widgetName.setText(AppWidgetCenter.INSTANCE.getWidgetInfo(item.value.getClass()).title);
        holder.binding.widgetViewer.showPreview(host, item.value);
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row.
        holder.binding.clickLayout.setOnClickListener(v -> open(item.key));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final FragmentMainHomeItemWidgetPreivewBinding binding;

        public Holder(FragmentMainHomeItemWidgetPreivewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
