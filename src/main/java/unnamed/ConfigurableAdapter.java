/*
 * Shows config.items as single text rows, one per check-in item, joining the title and its finish
 * time formatted as yyyy-MM-dd. The adapter keeps no copy: positions and count come straight from
 * config.items, so that list must be changed before the adapter is notified.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;

/** Rows of check-in items: the title and the day it was finished. */
public class ConfigurableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AdapterConfig config;

    public ConfigurableAdapter(AdapterConfig config) {
        this.config = config;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; the row layout is inflated
        // without attaching it to the parent.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sort_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row's root is cast to TextView, so list_sort_item's root must be one; two spaces
        // separate the title from the date.
        CheckInItem item = config.items.get(position);
        ((TextView) holder.itemView).setText(item.title + "  " + DateFormat.format("yyyy-MM-dd", item.finishTime));
    }

    @Override
    public int getItemCount() {
        return config.items.size();
    }
}
