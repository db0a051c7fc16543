/*
 * A five-choice row that stores a colour tag in progress_bar_color. The values pair by index with
 * the labels, and the static reader shares the teal default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Which coloured progress bar the time widgets show (progress_bar_color). */
public class ProgressStyleItem extends ChoiceFeature<String> {

    public ProgressStyleItem() {
        super("progress_bar_color", R.string.design_progress_color, String.class, "teal",
                new String[]{"teal", "blue", "red", "white", "grey"},
                new int[]{R.string.design_progress_teal, R.string.design_progress_blue, R.string.design_progress_red,
                        R.string.design_progress_white, R.string.design_progress_grey});
    }

    public static String getProgressTag(RandomRange settings) {
        // Returns the stored tag; this default must stay equal to the constructor's so that unset
        // designs agree with the row.
        return settings.get("progress_bar_color", String.class, "teal");
    }
}
