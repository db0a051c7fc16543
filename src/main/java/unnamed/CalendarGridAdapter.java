/*
 * Rebuilds the whole grid on every setItems call. The old rows are removed, then each of the rows
 * row views is filled with columns cells from the CellFactory and appended.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.List;

/** A grid of rows x columns cells as one RemoteViews; cells past the end of the items are blank. */
public class CalendarGridAdapter<T> extends RemoteWidgetView {

    public final CellFactory<T> factory;
    public final int columns;
    public final int rows;

    public CalendarGridAdapter(BaseClockWidget widget, CellFactory<T> factory, int columns, int rows) {
        super(widget.context.getPackageName(), R.layout.appwidget_calendar_grid, -1);
        this.factory = factory;
        this.columns = columns;
        this.rows = rows;
    }

    public void setItems(List<T> items) {
        removeAllViews(R.id.calendar_grid);
        for (int r = 0; r < rows; r++) {
            RemoteWidgetView row = new RemoteWidgetView(packageName, R.layout.appwidget_calendar_grid_row, -1);
            for (int c = 0; c < columns; c++) {
                // Row-major index: with 7 columns, row 2 column 3 is position 17. Positions at or
                // past items.size() get a null item.
                int position = r * columns + c;
                row.addView(R.id.calendar_row, factory.createCell(position < items.size() ? items.get(position) : null, position));
            }
            addView(R.id.calendar_grid, row);
        }
    }
}
