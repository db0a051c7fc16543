/*
 * Calendar day cells that mark today with a tinted round background. The tint comes from
 * AccentColorItem, with the app's accent colour as its fallback.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;

/** DayCellFactory's cells with today on a round background of the "today" colour (AccentColorItem, alpha 128). */
public class HolidayCellFactory extends DayCellFactory {

    public HolidayCellFactory(BaseClockWidget widget, int textColor, int dayTextSize, int lunarTextSize, boolean showLunar, RandomRange settings) {
        // The mask 0xFFFFFF strips the alpha byte from colorAccent, leaving only the RGB part for
        // getAccentColor to combine with 128.
        super(widget, textColor, dayTextSize, lunarTextSize, showLunar,
                AccentColorItem.getAccentColor(settings, widget.context.getColor(R.color.colorAccent) & 0xFFFFFF, 128));
    }

    @Override
    public RemoteWidgetView createCell(CalendarDayItem item, int position) {
        RemoteWidgetView cell = super.createCell(item, position);
        // item is null for cells that have no day. Only today's cell is changed: both texts are
        // recoloured and cell_bg is shown and tinted. All other cells stay as the superclass built
        // them.
        if (item != null && item.isToday()) {
            cell.setTextColor(R.id.day_tv, textColor);
            cell.setTextColor(R.id.lunar_tv, textColor);
            cell.setViewVisibility(R.id.cell_bg, View.VISIBLE);
            cell.setImageColor(R.id.cell_bg, accentColor);
        }
        return cell;
    }
}
