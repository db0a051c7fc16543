/*
 * A choice row of three scale modes, stored as ScaleType ordinals. Both the row and getScaleType
 * default to centre-crop. The stored int is a position in the platform enum, so reading it back
 * means comparing it with these same ordinals.
 */
package unnamed;

import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;

/** How the single picture widget scales its picture (image_scale): an ImageView.ScaleType ordinal. */
public class SinglePictureScaleHelper extends ChoiceFeature<Integer> {

    public SinglePictureScaleHelper() {
        super("image_scale", R.string.design_picture_scale, Integer.class, ImageView.ScaleType.CENTER_CROP.ordinal(),
                new Integer[]{ImageView.ScaleType.CENTER_CROP.ordinal(), ImageView.ScaleType.CENTER_INSIDE.ordinal(),
                        ImageView.ScaleType.FIT_XY.ordinal()},
                new int[]{R.string.design_scale_center_crop, R.string.design_scale_center_inside, R.string.design_scale_fit_xy});
    }

    public static int getScaleType(RandomRange settings) {
        return settings.get("image_scale", int.class, ImageView.ScaleType.CENTER_CROP.ordinal());
    }
}
