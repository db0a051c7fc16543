/*
 * Adds no behaviour of its own; both buttons come from Alipay2x1Variant3 as button_a and button_b.
 */
package unnamed;

/** Layout appwidget_quick_start_alipay_2x1_5 (button A shows the payment code, B the scanner): the same ids as Alipay2x1Variant3. */
public class Alipay2x1Variant5 extends Alipay2x1Variant3 {

    public Alipay2x1Variant5(RemoteItemView remoteView) {
        super(remoteView);
    }
}
