/*
 * Reuses Alipay2x1Variant1's holder unchanged for a layout with the same ids.
 */
package unnamed;

/** Layout appwidget_quick_start_alipay_2x1_2: the same ids as Alipay2x1Variant1. */
public class Alipay2x1Variant2 extends Alipay2x1Variant1 {

    public Alipay2x1Variant2(RemoteItemView remoteView) {
        super(remoteView);
    }
}
