/*
 * A choice row over picture_mode that offers 1 and then 0, with default 1. getMode lets renderers
 * read the same value without an instance.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** What the picture widgets show (picture_mode): 1 = one chosen picture, 0 = a random picture of a chosen folder. */
public class RefreshController extends ChoiceFeature<Integer> {

    public RefreshController() {
        super("picture_mode", R.string.design_picture_mode, Integer.class, 1, new Integer[]{1, 0},
                new int[]{R.string.design_picture_mode_single, R.string.design_picture_mode_folder});
    }

    /**
     * Uses the same key and default as the row, so an unset value reads as 1.
     */
    public static int getMode(RandomRange settings) {
        return settings.get("picture_mode", int.class, 1);
    }

    /** Shows the row again (after a permission or selection result). */
    public void refresh(boolean force) {
        bindView(getSettings());
    }
}
