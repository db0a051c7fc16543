/*
 * Wraps an inflated remote item layout with a TextItem on item_title1; create is the only way to
 * build one, which ties it to the layout that holds that id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The one-line event block that shows a message instead of events. */
public class EmptyEventView {

    public final RemoteWidgetView views;
    public final TextItem textHolder;

    private EmptyEventView(RemoteWidgetView views) {
        this.views = views;
        this.textHolder = new TextItem(views, R.id.item_title1);
    }

    public static EmptyEventView create(BaseClockWidget widget) {
        return new EmptyEventView(new RemoteItemView(widget, R.layout.appwidget_calendar_4x2_item_0));
    }
}
