package unnamed;

import com.jalnezo.widget.target.db.entities.TargetItem;

import java.util.List;

/** Goals of the target widgets (table target_item). */
public interface TargetItemDao {

    /** Gives the goals that belong to no widget yet (widget_serial_id NULL) to this one. */
    void attachWidget(String serialId);

    /** This widget's goals, oldest first. */
    List<TargetItem> getTargetItems(String serialId);

    /** Adds the goal, or replaces the one with the same id. */
    void insert(TargetItem item);
}
