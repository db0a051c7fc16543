/*
 * Wraps one image view of a widget's RemoteViews and queues setter calls on it: image source,
 * image alpha, tint and, on API 31+, size. The RGB of the last tint is remembered so setAlpha can
 * rebuild the colour filter with a new alpha. The two background methods hand the drawing to the
 * RemoteWidgetView's own background rendering.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.TypedValue;

/** Wraps one ImageView of a RemoteViews. */
public class BackgroundImageHolder extends RowTextView {

    /** RGB of the last tint, kept for setAlpha. */
    private int tint = 0xFFFFFF;

    public BackgroundImageHolder(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }

    public void setColor(int argb) {
        // Keeps only the RGB; e.g. 0x80FF0000 stores 0xFF0000, so a later setAlpha(255) gives
        // 0xFFFF0000.
        tint = argb & 0xFFFFFF;
        remoteViews.setImageColor(viewId, argb);
    }

    public void setImageResource(int resId) {
        remoteViews.setImageViewResource(viewId, resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        remoteViews.setImageViewBitmap(viewId, bitmap);
    }

    public void setImageAlpha(int alpha) {
        remoteViews.setInt(viewId, "setImageAlpha", alpha);
    }

    /** Alpha of the colour filter (0 clears the tint); the view's own alpha is left alone. */
    public void setAlpha(int alpha) {
        // alpha must stay within 0..255 to fit the top byte; e.g. setAlpha(128) with tint 0x00FF00
        // gives 0x8000FF00.
        remoteViews.setInt(viewId, "setColorFilter", (alpha << 24) | tint);
    }

    /** Sizes the icon to px (API 31+, where RemoteViews can set a view's size). */
    public void setIconSize(int px) {
        // On older versions nothing is queued and the layout's own size stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews.setViewLayoutWidth(viewId, px, TypedValue.COMPLEX_UNIT_PX);
            remoteViews.setViewLayoutHeight(viewId, px, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    public void applyBackground(WidgetRenderArgs args, int defRgb, int defAlpha, int defRadiusDp) {
        remoteViews.setBackgroundImage(viewId, args, defRgb, defAlpha, defRadiusDp);
    }

    public void loadBackground(WidgetRenderArgs args, float aspect) {
        // Takes the render size from args and passes the fixed values 0xFFFFFF, 255 and 15, where
        // applyBackground lets the caller choose them.
        remoteViews.setBackgroundImage(viewId, args.context, args.settings, args.size.x, args.size.y,
                0xFFFFFF, 255, 15, aspect, 0, false);
    }
}
