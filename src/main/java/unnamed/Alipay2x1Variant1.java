/*
 * Holds the remote view of a single-row layout and a RowTextView bound to its parent_layout id, so
 * callers style the whole widget as one row.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Layouts appwidget_quick_start_alipay_2x1_1 and _2: the whole widget is one row. */
public class Alipay2x1Variant1 implements RemoteHolder {

    public final RemoteItemView remoteView;
    public final RowTextView row;

    public Alipay2x1Variant1(RemoteItemView remoteView) {
        this.remoteView = remoteView;
        this.row = new RowTextView(remoteView, R.id.parent_layout);
    }

    @Override
    public RemoteWidgetView getRemoteView() {
        return remoteView;
    }
}
