/*
 * Text setting under text_content whose title and default come from the caller; getText reads that
 * same key back from the stored settings.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Custom text (text_content). */
public class CustomTextItem extends TextFeature {

    public CustomTextItem(String title, String defText) {
        super("text_content", 0, title, defText);
    }

    public static String getText(RandomRange settings, String def) {
        return settings.get("text_content", String.class, def);
    }
}
