/*
 * Builds the RemoteViews for a chat-bubble widget from render args. The side stored in settings
 * picks one of four bubble layouts. The constructor then styles the rounded background, tail, text
 * colour, text size, head image and alignment from those settings and the tint colour. setContent
 * is called afterwards to fill in the message text.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

public class BubbleRemoteViews extends BaseRemoteViews {
    public final WidgetRenderArgs bubbleData;
    public BubbleRemoteViews(BaseClockWidget widget, WidgetRenderArgs data){
        // The layout has to be known before super runs, so the side is read straight from data,
        // with left as the fallback.
        super(widget, layoutFor(ViewUtils.getSide(data.settings, Gravity.LEFT)));
        this.bubbleData = data;

        RandomRange settings = data.settings;
        int color = data.tintColor;
        // The background's alpha is taken from the tint colour's own alpha channel, in the range 0
        // to 255.
        int layoutAlpha = Color.alpha(color);
        setRoundBackground(R.id.round_bg_img, settings, color, layoutAlpha, 4);

        setTailImage(R.id.chat_bubble_tail, TailDrawableHelper.create(data.settings, data.tintColor));
        setInt(R.id.chat_bubble_tail, "setImageAlpha", AlphaHelper.getAlpha(data.settings, Color.alpha(data.tintColor)));
        setTextColor(R.id.chat_content, TextColorHelper.get(data));
        setTextViewTextSize(R.id.chat_content, TypedValue.COMPLEX_UNIT_SP, TextSizeHelper.get(data.settings,14));
        String imgPath = data.settings.get("head", String.class, "");
        setImage(R.id.chat_img, imgPath, R.drawable.img_raccoon);
        {
            int size = ImageSizeHelper.get(data.settings, 50);
            int scaledSize = (int) ScreenUtils.scaleSize(context, size);
            // Centres the head image in a head_size slot: a 60px slot with a 50px scaled image
            // gives a 5px top margin, and an image larger than the slot gives a negative margin.
            setTopMargin(R.id.chat_img, (int) ((context.getResources().getDimension(R.dimen.head_size) - scaledSize) / 2.0f));
        }
        {
            int side = ViewUtils.getSide(data.settings, Gravity.LEFT);
            // Only the left and right layouts use the stored gravity; any other side is always
            // centred vertically.
            if(side==Gravity.LEFT || side == Gravity.RIGHT) {
                int gravity = GravityHelper.get(data.settings, Gravity.CENTER_VERTICAL);
                setInt(R.id.parent_layout, "setGravity", gravity);
            }
            else { setInt(R.id.parent_layout, "setGravity", Gravity.CENTER_VERTICAL); }
        }
    }

    private static int layoutFor(int viewGravity) {
        if(viewGravity == Gravity.RIGHT) { return R.layout.comm_remoteviews_bubble_right; }
        if(viewGravity == Gravity.TOP) { return R.layout.comm_remoteviews_bubble_top; }
        if(viewGravity == Gravity.BOTTOM) { return R.layout.comm_remoteviews_bubble_bottom; }
        // Any value other than RIGHT, TOP or BOTTOM gets the left layout.
        return R.layout.comm_remoteviews_bubble_left;
    }

    public void setContent(String content) {
        // Passes flag 1 when the content flag setting is on and -1 otherwise; the setting defaults
        // to off.
        setTextWithFlags(R.id.chat_content,content, ContentFlagHelper.isEnabled(bubbleData.settings, false)? 1 : -1);
    }
}
