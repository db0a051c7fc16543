/*
 * Sets the text, colour and size of one view id on the wrapped remoteViews. The calls change only
 * what the RemoteViews will apply.
 */
package unnamed;

import android.util.TypedValue;

/** Wraps one TextView of a RemoteViews. */
public class TextItem extends RowTextView {

    public TextItem(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }

    public void setText(CharSequence text) {
        remoteViews.setTextViewText(viewId, text);
    }

    public void setTextColor(int color) {
        remoteViews.setTextColor(viewId, color);
    }

    /**
     * The size is always given in sp, so callers pass sp values, such as a stored font_size.
     */
    public void setTextSize(int sp) {
        remoteViews.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
