package unnamed;

/** Design page of the Douyin hot-search card: the same items as the Baidu one. */
public class DouyinHotWidgetProvider extends BaiduHotWidgetProvider {
}
