/*
 * A TextFeature under together_format whose editor default is defFormat. getFormat reads the same
 * key with its own default, so the two defaults are independent.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The count text's format, with one %d for the days (together_format). */
public class TogetherItem extends TextFeature {

    public TogetherItem(String defFormat) {
        super("together_format", R.string.design_together_format, null, defFormat);
    }

    public static String getFormat(RandomRange settings, String def) {
        return settings.get("together_format", String.class, def);
    }
}
