/*
 * Adds nothing of its own and reuses WechatScanLayout's single button over parent_layout.
 */
package unnamed;

/** Layout appwidget_quick_start_wechat_2x1_2: the same ids as WechatScanLayout. */
public class WechatPayLayout extends WechatScanLayout {

    public WechatPayLayout(RemoteItemView remoteView) {
        super(remoteView);
    }
}
