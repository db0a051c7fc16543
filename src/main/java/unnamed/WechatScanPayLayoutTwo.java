/*
 * Adds no behaviour; the parent constructor binds parent_layout, box_scan and box_qrcode.
 */
package unnamed;

/** Layout appwidget_quick_start_wechat_2x1_4: the same ids as WechatScanPayLayoutOne. */
public class WechatScanPayLayoutTwo extends WechatScanPayLayoutOne {

    public WechatScanPayLayoutTwo(RemoteItemView remoteView) {
        super(remoteView);
    }
}
