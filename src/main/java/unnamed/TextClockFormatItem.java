/*
 * A ChoiceFeature over a fixed list of date patterns. FORMATS fills both of the last two
 * constructor arguments, and FORMATS[0] is passed as the default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Pattern of the text clock (text_clock_format), picked from a few common ones. */
public class TextClockFormatItem extends ChoiceFeature<String> {

    public static final String[] FORMATS = {"MM/dd HH:mm", "HH:mm", "HH:mm:ss", "yyyy/MM/dd HH:mm", "MM/dd EEEE HH:mm"};

    public TextClockFormatItem() {
        super("text_clock_format", R.string.design_clock_format, null, String.class, FORMATS[0], FORMATS, FORMATS);
    }
}
