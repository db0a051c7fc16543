/*
 * Declares the writes and the single aggregate read on goal progress entries;
 * TargetItemLogDao_Impl runs them, and TargetProgress reads sumAddNum to build a goal's current
 * count.
 */
package unnamed;

import com.jalnezo.widget.target.db.entities.TargetItemLog;

/** Progress entries of the goals (table target_item_log). */
public interface TargetItemLogDao {

    /** Gives the entries that belong to no widget yet (widget_serial_id NULL) to this one. */
    void attachWidget(String serialId);

    void deleteByTargetId(String targetId);

    void insert(TargetItemLog log);

    /** The sum of add_num of one goal's entries (0 when there are none). */
    int sumAddNum(String targetId);
}
