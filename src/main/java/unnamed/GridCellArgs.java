/*
 * Holds the values shared by every cell of the quick-start grid. All fields are final and set once
 * in the constructor.
 */
package unnamed;

import com.jalnezo.widget.quick.start.GridQuickStartWidget;

/** What every cell of the quick-start grid is drawn with. */
public class GridCellArgs {
    /**
     * The grid widget the cells are drawn for.
     */
    public final GridQuickStartWidget widget;
    public final int color;
    public final int alpha;
    public final int padding;
    public final int textSize;

    public GridCellArgs(GridQuickStartWidget widget, int color, int alpha, int padding, int textSize) {
        this.widget = widget;
        this.color = color;
        this.alpha = alpha;
        this.padding = padding;
        this.textSize = textSize;
    }
}
