/*
 * Holds the comparators used to sort stored lists.
 */
package unnamed;

import com.jalnezo.widget.clipboard.data.ClipboardItem;

import java.util.Comparator;

/** Orders of the stored lists. */
public final class ItemComparators {

    /** Newest first. */
    public static final Comparator<ClipboardItem> BY_CREATE_TIME = new Comparator<ClipboardItem>() {
        @Override
        public int compare(ClipboardItem a, ClipboardItem b) {
            // The arguments are swapped, so larger createTime values come first: 200 sorts before
            // 100. Long.compare avoids the overflow that subtracting the values could cause.
            return Long.compare(b.createTime, a.createTime);
        }
    };

    private ItemComparators() {
    }
}
