/*
 * Builds the text widget's settings in five tabs: background, font, type, alignment and info, each
 * made with addTab, filled and then committed. The background tab uses a BackgroundItem instance
 * built with false plus a shadow item. The alignment tab starts with a sentence gravity item
 * before the horizontal and vertical align items.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 文本
 *
 */
public class TextSettingsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.items.add(new BackgroundItem(false));
        bgTab.addItem(ShadowItem.class); // 阴影
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class); // 大小
        fontTab.items.add(new FontWeightItem(false)); // 字体粗细
        fontTab.addItem(FontStyleItem.class); // 样式
        fontTab.addItem(FontSizeRangeItem.class); // 范围
        fontTab.commit();

        TabBuilder typeTab = addTab(R.drawable.ic_tab_type, getString(R.string.design_type));
        typeTab.addItem(TypeItem.class);
        typeTab.addItem(TypeStyleItem.class);
        typeTab.commit();

        TabBuilder alignTab = addTab(R.drawable.ic_tab_align, getString(R.string.design_align));
        // 水平位置
        alignTab.items.add(new SentenceGravityItem(false, getString(R.string.design_sentence_gravity)));
        alignTab.addItem(AlignItem.class);
        alignTab.addItem(AlignVerticalItem.class);
        alignTab.commit();

        TabBuilder infoTab = addTab(R.drawable.ic_tab_info, getString(R.string.design_info));
        // The info tab holds only a sentence tip item built from its string resource.
        infoTab.items.add(new SentenceTipItem(getString(R.string.design_sentence_tip)));
        infoTab.commit();
    }
}
