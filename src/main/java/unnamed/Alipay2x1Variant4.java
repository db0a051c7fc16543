/*
 * Inherits the three handles of Alipay2x1Variant3 without change; the layout must carry the same
 * ids.
 */
package unnamed;

/** Layout appwidget_quick_start_alipay_2x1_4: the same ids as Alipay2x1Variant3. */
public class Alipay2x1Variant4 extends Alipay2x1Variant3 {

    public Alipay2x1Variant4(RemoteItemView remoteView) {
        super(remoteView);
    }
}
