/*
 * Carries a row type and a check-in list to an adapter; the constructor takes a RecyclerView and a
 * layout manager but keeps neither.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;

import java.util.List;

/** What a ConfigurableAdapter shows: the rows (type 4 = finished check-ins, the only kind; list and manager unused). */
public class AdapterConfig {
    public final int type;
    public final List<CheckInItem> items;

    public AdapterConfig(int type, RecyclerView list, LinearLayoutManager layoutManager, List<CheckInItem> items) {
        this.type = type;
        this.items = items;
    }
}
