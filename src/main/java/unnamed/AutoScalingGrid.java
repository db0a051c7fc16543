/*
 * Holds a grid's dimensions and the arguments passed to its cells. The rows and cells themselves
 * are built elsewhere.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** A vertical container (view_root) for rows x columns cells; the caller adds the rows and cells. */
public class AutoScalingGrid<T> extends RemoteWidgetView {

    public final int rows;
    public final int columns;
    public final T cellArgs;

    public AutoScalingGrid(BaseClockWidget widget, T cellArgs, int rows, int columns) {
        super(widget.context.getPackageName(), R.layout.comm_view_auto_scaling_layout, -1);
        this.cellArgs = cellArgs;
        // Both sizes are clamped to 1..8; e.g. 0 rows becomes 1 and 12 columns becomes 8.
        this.rows = Math.max(1, Math.min(8, rows));
        this.columns = Math.max(1, Math.min(8, columns));
    }
}
