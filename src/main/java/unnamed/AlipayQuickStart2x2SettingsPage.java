package unnamed;

/** Design page of the Alipay 2x2 quick start: the same page as StyleTabsFragment. */
public class AlipayQuickStart2x2SettingsPage extends StyleTabsFragment {
}
