/*
 * Converts a drawable to a bitmap, reusing a bitmap drawable's own bitmap or rendering any other
 * drawable onto a new one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Drawable helpers. */
public class DrawableUtils {

    /** The drawable as a bitmap: a BitmapDrawable's own, any other (adaptive icons...) drawn at its intrinsic size. */
    public static Bitmap toBitmap(Drawable drawable) {
        // In this case the bitmap returned is the drawable's own and is shared with it.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so both sides are clamped to at least 1
        // px, which createBitmap needs.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
