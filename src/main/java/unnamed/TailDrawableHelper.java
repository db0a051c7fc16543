/*
 * Draws the tail as a small filled triangle on a transparent bitmap. In dark mode, the dark
 * background colour replaces the stored one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;

/** The bubble's tail: a triangle in the bubble colour pointing at the head (the stored side). */
public final class TailDrawableHelper {

    private TailDrawableHelper() {
    }

    public static Bitmap create(RandomRange settings, int defColor) {
        int color = DarkModeConfig.isDarkMode() ? DarkModeConfig.bgColor : BackgroundItem.get(settings, defColor);
        int side = AlignStartItem.getAlignment(settings, Gravity.LEFT);
        // Top and bottom tails are wide and short (24x16); left and right tails are narrow and
        // tall (16x24).
        boolean vertical = side == Gravity.TOP || side == Gravity.BOTTOM;
        int w = vertical ? 24 : 16;
        int h = vertical ? 16 : 24;
        Path path = new Path();
        if (side == Gravity.RIGHT) {
            path.moveTo(0, 0); path.lineTo(w, h / 2f); path.lineTo(0, h);
        } else if (side == Gravity.TOP) {
            path.moveTo(0, h); path.lineTo(w / 2f, 0); path.lineTo(w, h);
        } else if (side == Gravity.BOTTOM) {
            path.moveTo(0, 0); path.lineTo(w / 2f, h); path.lineTo(w, 0);
        } else {
            // Any side other than right, top or bottom points left, including the LEFT default. At
            // 16x24 the apex is at (0,12), and the base runs along x = 16.
            path.moveTo(w, 0); path.lineTo(0, h / 2f); path.lineTo(w, h);
        }
        path.close();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Forcing the alpha byte to 0xFF draws the tail fully opaque even when the stored colour
        // is translucent.
        paint.setColor(color | 0xFF000000);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }
}
