/*
 * Declares the grid-columns slider, which defaults to 2 within the range 1 to 8, and reads it
 * back.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Columns of the quick-start grid (grid_columns). */
public class GridColumnsSettings extends SeekbarFeature {

    public GridColumnsSettings() {
        super("grid_columns", R.string.quick_grid_columns, null, 2, 1, 8);
    }

    /**
     * The default of 2 matches the constructor's default, so an unset design reads the value the
     * slider shows.
     */
    public static int readColumns(RandomRange settings) {
        return settings.get("grid_columns", int.class, 2);
    }
}
