/*
 * Builds one remote-view cell per calendar day for a month grid, using the colours, sizes and
 * lunar switch fixed at construction. Text sizes and the lunar label's visibility are applied
 * before the null check, so padding cells (a null item) keep the same layout as real days but show
 * no text. Both labels share one colour choice.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

/** Month-grid cell: the day number, the lunar/festival label under it when shown, today in the accent colour. */
public class DayCellFactory implements CellFactory<CalendarDayItem> {

    public final BaseClockWidget widget;
    public final int textColor;
    public final int dayTextSize;
    public final int lunarTextSize;
    public final boolean showLunar;
    public final int accentColor;

    public DayCellFactory(BaseClockWidget widget, int textColor, int dayTextSize, int lunarTextSize, boolean showLunar, int accentColor) {
        this.widget = widget;
        this.textColor = textColor;
        this.dayTextSize = dayTextSize;
        this.lunarTextSize = lunarTextSize;
        this.showLunar = showLunar;
        this.accentColor = accentColor;
    }

    @Override
    public RemoteWidgetView createCell(CalendarDayItem item, int position) {
        RemoteItemView cell = new RemoteItemView(widget, R.layout.appwidget_calendar_day_cell);
        // Sizes are given in sp, so they scale with the user's font-size setting.
        cell.setTextViewTextSize(R.id.day_tv, TypedValue.COMPLEX_UNIT_SP, dayTextSize);
        cell.setTextViewTextSize(R.id.lunar_tv, TypedValue.COMPLEX_UNIT_SP, lunarTextSize);
        cell.setViewVisibility(R.id.lunar_tv, showLunar ? View.VISIBLE : View.GONE);
        // A null item is a blank slot: the styled but empty cell is returned as is.
        if (item == null) {
            return cell;
        }
        cell.setTextViewText(R.id.day_tv, item.dayText);
        cell.setTextViewText(R.id.lunar_tv, item.label);
        // Today's cell uses accentColor on both labels and every other day uses textColor, so a
        // change to this rule must reach both setTextColor calls.
        int color = item.isToday() ? accentColor : textColor;
        cell.setTextColor(R.id.day_tv, color);
        cell.setTextColor(R.id.lunar_tv, color);
        return cell;
    }
}
