/*
 * Only passes the view to WechatScanPayLayoutOne, so its layout needs parent_layout, box_scan and
 * box_qrcode.
 */
package unnamed;

/** Layout appwidget_quick_start_wechat_2x1_5: the same ids as WechatScanPayLayoutOne. */
public class WechatScanPayLayoutThree extends WechatScanPayLayoutOne {

    public WechatScanPayLayoutThree(RemoteItemView remoteView) {
        super(remoteView);
    }
}
