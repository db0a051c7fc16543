/*
 * Wraps one inflated holiday list row: the dot image, the name text and the date text.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** One row of the holiday list: a coloured dot, the name and the date line. */
public class HolidayRowFactory {

    public final RemoteWidgetView root;
    public final BackgroundImageHolder background;
    public final TextItem title;
    public final TextItem date;

    private HolidayRowFactory(RemoteWidgetView root) {
        this.root = root;
        this.background = new BackgroundImageHolder(root, R.id.item_point_img);
        this.title = new TextItem(root, R.id.holiday_tv);
        this.date = new TextItem(root, R.id.holiday_detail_tv);
    }

    /**
     * The constructor is private, so create is the only way in. It inflates
     * appwidget_calendar_holiday_card_child for the given widget and binds the three views.
     */
    public static HolidayRowFactory create(BaseClockWidget widget) {
        return new HolidayRowFactory(new RemoteItemView(widget, R.layout.appwidget_calendar_holiday_card_child));
    }
}
