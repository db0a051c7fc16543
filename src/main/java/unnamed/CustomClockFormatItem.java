/*
 * Text setting row stored under text_clock_format, titled from a string resource, whose default is
 * the first entry of TextClockFormatItem.FORMATS.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Own pattern of the text clock (text_clock_format), typed as TextClock takes it (e.g. "HH:mm EEE"). */
public class CustomClockFormatItem extends TextFeature {

    public CustomClockFormatItem() {
        super("text_clock_format", R.string.design_clock_format_custom, null, TextClockFormatItem.FORMATS[0]);
    }
}
