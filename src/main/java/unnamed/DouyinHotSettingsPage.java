package unnamed;

/** Design page of the Douyin hot-search card: the same items as the Baidu one. */
public class DouyinHotSettingsPage extends BaiduHotSettingsPage {
}
