package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;

import java.util.List;

/** What a ConfigurableAdapter shows: its kind (4 = finished check-ins, the only one), list, layout manager, rows. */
public class AdapterConfig {
    public final int type;
    public final RecyclerView list;
    public final LinearLayoutManager layoutManager;
    public final List<CheckInItem> items;

    public AdapterConfig(int type, RecyclerView list, LinearLayoutManager layoutManager, List<CheckInItem> items) {
        this.type = type;
        this.list = list;
        this.layoutManager = layoutManager;
        this.items = items;
    }
}
