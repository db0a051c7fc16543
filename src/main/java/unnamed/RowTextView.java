/*
 * Pairs a RemoteWidgetView with one view id. Each method forwards a single call to the
 * RemoteWidgetView for that id, so callers never repeat the id themselves.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Point;

/** Wraps one view id of one RemoteViews. */
public class RowTextView {

    public final RemoteWidgetView remoteViews;
    public final int viewId;

    public RowTextView(RemoteWidgetView rv, int viewId) {
        this.remoteViews = rv;
        this.viewId = viewId;
    }

    public void setClickIntent(Intent intent) {
        remoteViews.setClickIntent(viewId, intent);
    }

    public void setClickPendingIntent(PendingIntent pi) {
        remoteViews.setOnClickPendingIntent(viewId, pi);
    }

    public void setVisibility(int visibility) {
        remoteViews.setViewVisibility(viewId, visibility);
    }

    public void setGravity(int gravity) {
        // The target method is named by a string, so renaming it on the view side is not caught at
        // compile time.
        remoteViews.setInt(viewId, "setGravity", gravity);
    }

    /** Pads the view so its content is a centred min(w, h) square when square or the shape setting asks for it. */
    public void applyLayout(Point sizePx, RandomRange settings, boolean square) {
        // Example: 300x200 px gives side 200, h 50 and v 0, so padding 50,0,50,0 leaves a centred
        // 200x200 area. Integer division drops an odd pixel, so 301x200 is also padded 50 on each
        // side.
        if (square || ShapeItem.isSquare(settings)) {
            int side = Math.min(sizePx.x, sizePx.y);
            int h = (sizePx.x - side) / 2;
            int v = (sizePx.y - side) / 2;
            remoteViews.setViewPadding(viewId, h, v, h, v);
        } else {
            // Resets the padding to zero, so a view that was squared earlier returns to full size
            // once neither flag asks for a square.
            remoteViews.setViewPadding(viewId, 0, 0, 0, 0);
        }
    }

    public void setPadding(int l, int t, int r, int b) {
        remoteViews.setViewPadding(viewId, l, t, r, b);
    }

    public void setPadding(int px) {
        remoteViews.setViewPadding(viewId, px, px, px, px);
    }

    public void clearChildren() {
        remoteViews.removeAllViews(viewId);
    }

    public void setBackgroundResource(int resId) {
        remoteViews.setInt(viewId, "setBackgroundResource", resId);
    }
}
