/*
 * Binds three RowTextView wrappers over one RemoteItemView: parent_layout as root, box_scan as the
 * scan button and box_qrcode as the pay button. Subclasses reuse these ids unchanged, so any
 * layout they name must contain all three.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** A WeChat 2x1 layout with the root (the whole widget), a scan button and a pay button. */
public class WechatScanPayLayoutOne implements WidgetLayout {

    public final RemoteItemView remoteViews;
    public final RowTextView root;
    public final RowTextView scanButton;
    public final RowTextView payButton;

    public WechatScanPayLayoutOne(RemoteItemView remoteViews) {
        this.remoteViews = remoteViews;
        this.root = new RowTextView(remoteViews, R.id.parent_layout);
        this.scanButton = new RowTextView(remoteViews, R.id.box_scan);
        this.payButton = new RowTextView(remoteViews, R.id.box_qrcode);
    }

    @Override
    public RemoteWidgetView getRemoteViews() {
        return remoteViews;
    }
}
