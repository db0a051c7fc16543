/*
 * Declares the quick-start list column choice, 1 to 5 with labels in the same order, and reads it
 * back.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Columns of the quick-start list (list_columns, 1 to 5). */
public class ListLayoutSettings extends ChoiceFeature<Integer> {

    public ListLayoutSettings() {
        super("list_columns", R.string.quick_list_columns, null, Integer.class, 1, new Integer[]{1, 2, 3, 4, 5},
                new String[]{"1", "2", "3", "4", "5"});
    }

    public static int getColumnCount(RandomRange settings) {
        // Defaults to 1, matching the constructor's default, so an unset design reads one column.
        return settings.get("list_columns", int.class, 1);
    }
}
