/*
 * Wraps the RemoteItemView and exposes its root, parent_layout, as one RowTextView. Callers set
 * the whole widget's click and look through button.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** WeChat 2x1 layouts 1 and 2: the whole widget is one button. */
public class WechatScanLayout implements WidgetLayout {

    public final RemoteItemView remoteViews;
    public final RowTextView button;

    public WechatScanLayout(RemoteItemView remoteViews) {
        this.remoteViews = remoteViews;
        this.button = new RowTextView(remoteViews, R.id.parent_layout);
    }

    @Override
    public RemoteWidgetView getRemoteViews() {
        return remoteViews;
    }
}
