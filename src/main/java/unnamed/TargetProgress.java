/*
 * computeProgress fills current and percent from item, which must be set beforehand. It reads the
 * logged sum through the TargetWidgetDatabase singleton on the calling thread.
 */
package unnamed;

import com.jalnezo.widget.target.db.TargetWidgetDatabase;
import com.jalnezo.widget.target.db.entities.TargetItem;

/** A goal with its progress: the count it started with plus its logged additions, and that count in percent of the target. */
public class TargetProgress {
    public TargetItem item;
    public int current;
    public int percent;

    public void computeProgress() {
        current = item.currentNum + TargetWidgetDatabase.getInstance().getTargetItemLogDao().sumAddNum(item.id);
        // For example, currentNum 5 plus 7 logged gives 12, and with target 40 that is 1200/40 =
        // 30. A current of 50 gives 125, clamped to 100. The 100L keeps the product in long.
        percent = (int) Math.max(0, Math.min(100, current * 100L / item.targetNum));
    }
}
