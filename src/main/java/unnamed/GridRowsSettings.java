/*
 * Declares the grid-rows slider, which defaults to 2 within the range 1 to 8, and reads it back.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Rows of the quick-start grid (grid_rows). */
public class GridRowsSettings extends SeekbarFeature {

    public GridRowsSettings() {
        super("grid_rows", R.string.quick_grid_rows, null, 2, 1, 8);
    }

    public static int readRows(RandomRange settings) {
        return settings.get("grid_rows", int.class, 2);
    }
}
