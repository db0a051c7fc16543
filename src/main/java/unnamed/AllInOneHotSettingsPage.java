/*
 * Keeps every tab of the parent page and appends one more holding one toggle row per news source.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the all-in-one hot list: background, font and the sources it shows. */
public class AllInOneHotSettingsPage extends BaiduHotSettingsPage {

    @Override
    public void buildTabs() {
        super.buildTabs();
        TabBuilder sourceTab = addTab(R.drawable.ic_tab_apps, getString(R.string.news_sources));
        int[] names = {R.string.news_weibo, R.string.news_douyin, R.string.news_baidu, R.string.news_zhihu, R.string.news_bili};
        // Each row gets its index in names, so news_weibo gets 0 and news_bili gets 4; reordering
        // the array changes which number each source uses.
        for (int bit = 0; bit < names.length; bit++) {
            sourceTab.items.add(new HotTypeUtils(bit, getString(names[bit])));
        }
        sourceTab.commit();
    }
}
