/*
 * Renders the chip into remote views in three stages: the layout is picked from the stored side,
 * then the colours, text size and head image are applied, then the inner gravity is set. Colours
 * come either from the supplied scheme or from the stored settings. Callers fill in the text
 * afterwards through setContent.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/**
 * The chip: a tinted pill with the head image and one line of content, on the side AlignStartItem stores
 * (left by default). Built like BubbleRemoteViews builds the bubble.
 */
public class ChipRemoteViews extends RemoteItemView {

    public ChipRemoteViews(BaseClockWidget widget, WidgetRenderArgs args) {
        // super must run first, so the side is read here and passed to layoutFor. Any side other
        // than right, top or bottom, including the default LEFT, gets the left layout.
        super(widget, layoutFor(AlignStartItem.getAlignment(args.settings, Gravity.LEFT)));
        RandomRange settings = args.settings;

        // A supplied colour scheme replaces the stored colours; otherwise the scheme's colours are the defaults.
        if (args.hasColor) {
            setImageColor(R.id.chip_bg_img, args.tintColor);
            // In this branch the image alpha comes from args.themeMode() and not from the tint's
            // alpha channel.
            setInt(R.id.chip_bg_img, "setImageAlpha", args.themeMode());
            setTextColor(R.id.content_tv, args.textColor);
        } else {
            // The scheme's tint is only the fallback when no background colour is stored.
            setImageColor(R.id.chip_bg_img, BackgroundItem.get(settings, args.tintColor));
            // The fallback alpha is the tint's own alpha channel; for example, a tint of
            // 0x80FFFFFF gives 0x80 unless an alpha is stored.
            setInt(R.id.chip_bg_img, "setImageAlpha", BackgroundImageItem.getAlpha(settings, Color.alpha(args.tintColor)));
            // The scheme's text colour is the fallback, with 0xFF passed as the alpha argument.
            setTextColor(R.id.content_tv, ColorUtils.getTextColor(settings, args.textColor, 0xFF));
        }
        // Falls back to 14 sp when no size is stored.
        setTextViewTextSize(R.id.content_tv, TypedValue.COMPLEX_UNIT_SP, FontSizeRangeItem.getSize(settings, 14));
        // The head path is read from "head", empty when unset, and img_raccoon is passed to
        // setImage as the fallback drawable.
        setImage(R.id.head_img, settings.get("head", String.class, ""), R.drawable.img_raccoon);

        // Left and right chips follow the stored vertical gravity; top and bottom ones always centre.
        int side = AlignStartItem.getAlignment(settings, Gravity.LEFT);
        if (side == Gravity.LEFT || side == Gravity.RIGHT) {
            setInt(R.id.chip_layout, "setGravity", GravityHelper.get(settings, Gravity.CENTER_VERTICAL));
        } else {
            setInt(R.id.chip_layout, "setGravity", Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * For example, Gravity.TOP gives comm_remoteviews_chip_top. Values are compared exactly, so
     * START or a combined gravity falls through to the left layout.
     */
    private static int layoutFor(int side) {
        if (side == Gravity.RIGHT) { return R.layout.comm_remoteviews_chip_right; }
        if (side == Gravity.TOP) { return R.layout.comm_remoteviews_chip_top; }
        if (side == Gravity.BOTTOM) { return R.layout.comm_remoteviews_chip_bottom; }
        return R.layout.comm_remoteviews_chip_left;
    }

    /**
     * Only writes content_tv, the chip's single line of text; everything else was set in the
     * constructor.
     */
    public void setContent(String content) {
        setTextViewText(R.id.content_tv, content);
    }
}
