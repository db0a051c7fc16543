/*
 * A two-choice row that stores an ImageView.ScaleType ordinal in picture_scale, with a static
 * reader that shares the CENTER_CROP default.
 */
package unnamed;

import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;

/** How the picture widget scales its picture (picture_scale): an ImageView.ScaleType ordinal. */
public class PictureScaleHelper extends ChoiceFeature<Integer> {

    public PictureScaleHelper() {
        super("picture_scale", R.string.design_picture_scale, Integer.class, ImageView.ScaleType.CENTER_CROP.ordinal(),
                new Integer[]{ImageView.ScaleType.CENTER_CROP.ordinal(), ImageView.ScaleType.FIT_CENTER.ordinal()},
                new int[]{R.string.design_scale_center_crop, R.string.design_scale_fit_center});
    }

    public static int getScaleType(RandomRange settings) {
        // Ordinals follow the enum's declaration order. This default must stay equal to the
        // constructor's so that unset designs render the way the row shows them.
        return settings.get("picture_scale", int.class, ImageView.ScaleType.CENTER_CROP.ordinal());
    }
}
