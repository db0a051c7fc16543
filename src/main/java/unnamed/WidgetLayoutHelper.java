/*
 * The constructor wraps bg_img, add_btn and refresh_btn of one RemoteItemView in
 * BackgroundImageHolder objects. emptyView is public and mutable and is not assigned in the
 * constructor.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The fixed views of the goal widget's layout (appwidget_target): background, add and refresh buttons, empty view. */
public class WidgetLayoutHelper {
    public EmptyView emptyView;
    public final BackgroundImageHolder backgroundHelper;
    public final BackgroundImageHolder addButton;
    public final BackgroundImageHolder refreshButton;

    public WidgetLayoutHelper(RemoteItemView rv) {
        backgroundHelper = new BackgroundImageHolder(rv, R.id.bg_img);
        addButton = new BackgroundImageHolder(rv, R.id.add_btn);
        refreshButton = new BackgroundImageHolder(rv, R.id.refresh_btn);
    }
}
