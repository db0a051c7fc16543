/*
 * Maps each QuickStartItem from QuickStartItemParser to a ShortcutItem, carrying its title over as
 * the label. The result keeps the parser's order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stored shortcut ids to grid shortcuts (the quick-start catalogue); unknown ids are skipped. */
public final class ShortcutParser {

    private ShortcutParser() {
    }

    public static List<ShortcutItem> parse(String[] ids) {
        List<ShortcutItem> list = new ArrayList<>();
        for (QuickStartItem item : QuickStartItemParser.parseItems(ids)) {
            list.add(new ShortcutItem(item.id, item.title, item.iconRes, item.action));
        }
        return list;
    }
}
