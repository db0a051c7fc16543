/*
 * Plain data holder with public mutable fields and no logic; whoever builds it sets all three.
 */
package unnamed;

import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;

/** A row of the check-in widget: the item, whether today is checked, and its check-ins in all logs. */
public class CheckInEntry {
    public CheckInItem item;
    public boolean checked;
    public long count;
}
