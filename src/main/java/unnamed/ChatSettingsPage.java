/*
 * Builds the chat widget's design page as three tabs: heads, colours and font. Each tab comes from
 * addTab, gets its rows through its items list or addItem, and is closed with commit before the
 * next tab starts. The two head rows come from head(), which gives each row its own settings key
 * and title, so the left and right heads are stored apart.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the chat widget: the two heads, the bubble and text colours, the font and the nick switch. */
public class ChatSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder head = addTab(R.drawable.ic_tab_head, getString(R.string.design_head));
        // "head_0" holds the left head and "head_1" the right one; both rows share the layout of
        // HeadItem.
        head.items.add(head("head_0", R.string.chat_head_left));
        head.items.add(head("head_1", R.string.chat_head_right));
        head.items.add(new HeadMarginItem(20, 50, 50));
        head.commit();

        TabBuilder color = addTab(R.drawable.ic_tab_palette, getString(R.string.chat_design));
        color.items.add(new AccentColorItem(getString(R.string.chat_left_bubble_color), true, getString(R.string.design_bg_alpha), 255));
        color.items.add(new ColorSetting(getString(R.string.chat_right_bubble_color), true, getString(R.string.design_bg_alpha), 255));
        // The empty braces make an anonymous subclass of ColorFeature; the two text colours are
        // stored under "template_color_2" and "template_color_3", each with its own alpha key, and
        // both default to 0x263238 at alpha 255.
        color.items.add(new ColorFeature("template_color_2", "template_color_alpha_2", R.string.chat_left_text_color, null,
                getString(R.string.design_font_alpha), 0x263238, 255) { });
        color.items.add(new ColorFeature("template_color_3", "template_color_alpha_3", R.string.chat_right_text_color, null,
                getString(R.string.design_font_alpha), 0x263238, 255) { });
        color.items.add(new BgRadiusSeekbarFeature(4));
        color.commit();

        TabBuilder font = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        font.items.add(new FontWeightItem(false));
        font.addItem(FontSizeRangeItem.class);
        font.items.add(new NextButtonItem(true, getString(R.string.chat_show_nick), true));
        font.commit();
    }

    /**
     * The key is set on the instance after construction, and the title is written after
     * super.initView, so this title is the last one set on titleTv.
     */
    private static HeadItem head(String key, int title) {
        HeadItem item = new HeadItem() {
            @Override
            public void initView(RandomRange settings) {
                super.initView(settings);
                binding.titleTv.setText(title);
            }
        };
        item.key = key;
        return item;
    }
}
