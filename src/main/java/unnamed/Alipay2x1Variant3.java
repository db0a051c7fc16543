/*
 * Holds the remote view plus three RowTextView handles: the root row at parent_layout and the
 * buttons at button_a and button_b. Every layout that uses it must define all three ids.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Layouts appwidget_quick_start_alipay_2x1_3 to _5: the row (the whole widget) and two buttons A and B. */
public class Alipay2x1Variant3 implements RemoteHolder {

    public final RemoteItemView remoteView;
    public final RowTextView row;
    public final RowTextView buttonA;
    public final RowTextView buttonB;

    public Alipay2x1Variant3(RemoteItemView remoteView) {
        this.remoteView = remoteView;
        this.row = new RowTextView(remoteView, R.id.parent_layout);
        this.buttonA = new RowTextView(remoteView, R.id.button_a);
        this.buttonB = new RowTextView(remoteView, R.id.button_b);
    }

    @Override
    public RemoteWidgetView getRemoteView() {
        return remoteView;
    }
}
