/*
 * One constructor call wraps every fixed id of the to-do layout around a single RemoteItemView.
 * The background goes through ThemeBinder, four text views become TextItem and the list container
 * becomes a RowTextView. root keeps the view itself for callers that need it whole.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The fixed views of the MIUI to-do layouts (appwidget_todo_miui_4x2 / 4x4). */
public class WidgetLayoutHolder {

    /** The card background in the design's colour, alpha and radius. */
    public static class ThemeBinder extends BackgroundImageHolder {
        public ThemeBinder(RemoteWidgetView rv, int viewId) {
            super(rv, viewId);
        }

        /**
         * Passes white 0xFFFFFF, alpha 255 and 15 to applyBackground together with the render
         * args.
         */
        public void bind(WidgetRenderArgs args) {
            applyBackground(args, 0xFFFFFF, 255, 15);
        }
    }

    public final RemoteWidgetView root;
    public final ThemeBinder themeBinder;
    public final TextItem headerText;
    public final TextItem titleView;
    /** The list's name at the bottom of the card. */
    public final TextItem addRow;
    /** "New to-do", shown while the list has room. */
    public final TextItem moreRow;
    public final RowTextView listContainer;

    public WidgetLayoutHolder(RemoteItemView rv) {
        root = rv;
        themeBinder = new ThemeBinder(rv, R.id.bg_img);
        headerText = new TextItem(rv, R.id.todo_header_tv);
        titleView = new TextItem(rv, R.id.todo_title_tv);
        addRow = new TextItem(rv, R.id.todo_item_add_btn);
        moreRow = new TextItem(rv, R.id.todo_more_tv);
        listContainer = new RowTextView(rv, R.id.todo_list_container);
    }
}
