package unnamed;

/** Design page of the Alipay 2x1 quick start: the same page as StyleSettingsFragment. */
public class AlipayQuickStart2x1SettingsPage extends StyleSettingsFragment {
}
