/*
 * Builds the clipboard widget's design page as two tabs, background and font, each filled with
 * setting rows and then committed before the next tab is opened.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the clipboard widget: background, title text and text colour. */
public class ClipboardSettingsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        // Rows that need constructor arguments are appended to items as instances. This radius row
        // is built with 15, while the other pages add the radius row by class.
        background.items.add(new BgRadiusSeekbarFeature(15));
        background.commit();

        TabBuilder font = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        font.addItem(FontSizeItem.class);
        font.addItem(FontStyleItem.class);
        // The custom-text row takes the custom_text title and the pasteboard string as its two
        // arguments.
        font.items.add(new CustomTextItem(getString(R.string.custom_text), getString(R.string.pasteboard)));
        font.commit();
    }
}
