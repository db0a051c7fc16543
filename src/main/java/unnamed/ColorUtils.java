/*
 * Resolves the colours the widgets draw with and builds backgrounds and preview views. Text colour
 * comes first from widget dark mode, then from a colour scheme supplied in WidgetRenderArgs, then
 * from the design's font_color and alpha. List rows reach the same logic by casting their
 * WidgetInfo. The rounded backgrounds are plain white, to be tinted, and the preview bindings are
 * inflated and coloured from the render args.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommRemoteviewsBubbleLeftPreviewBinding;
import com.jalnezo.comm.widget.global.databinding.CommRemoteviewsChipLeftPreviewBinding;

/**
 * Colours the widgets resolve from their settings.
 */
public class ColorUtils {

    /** The design's text colour: font_color (RGB) with font_alpha; in widget dark mode the dark-mode font colour. */
    public static int getTextColor(RandomRange settings, int defRgb, int defAlpha) {
        // Dark mode overrides both the stored colour and its alpha.
        if (DarkModeConfig.isDarkMode()) {
            return DarkModeConfig.fontColor;
        }
        int rgb = settings.get("font_color", int.class, defRgb);
        int alpha = FontStyleItem.getAlphaValue(settings, defAlpha);
        // The stored colour is masked to RGB and the alpha comes from the font-style row: 0x336699
        // with alpha 255 gives 0xFF336699.
        return (alpha << 24) | (rgb & 0xFFFFFF);
    }

    /** The text colour of a render: the scheme's while one is supplied, else the design's, defaulting to the scheme's. */
    public static int getTextColor(WidgetRenderArgs args) {
        if (args.hasColor) {
            return args.textColor;
        }
        // Splits the scheme colour into defaults used only when the design stores none: textColor
        // 0x80FFFFFF gives RGB 0xFFFFFF and alpha 128, with >>> avoiding sign extension.
        return getTextColor(args.settings, args.textColor & 0xFFFFFF, args.textColor >>> 24);
    }

    /** A list row's text colour: the adapters and SDKRemoteViewsService pass the render's WidgetRenderArgs as the row's WidgetInfo. */
    public static int getTextColor(WidgetInfo info) {
        // The cast throws ClassCastException if the WidgetInfo passed is not a WidgetRenderArgs.
        return getTextColor((WidgetRenderArgs) info);
    }

    /** A white rounded-rectangle drawable with about that corner radius (dp). */
    public static int getBackgroundRes(int radiusDp) {
        // Picks the nearest of four drawables: 0 or less gives bg_0, 1–11 gives bg_8, 12–19 gives
        // bg_15, and 20 or more gives bg_24. For example, 10 gives bg_8.
        if (radiusDp <= 0) {
            return com.example.raccoon.dialogwidget.R.drawable.comm_round_bg_0;
        } else if (radiusDp < 12) {
            return com.example.raccoon.dialogwidget.R.drawable.comm_round_bg_8;
        } else if (radiusDp < 20) {
            return com.example.raccoon.dialogwidget.R.drawable.comm_round_bg_15;
        }
        return com.example.raccoon.dialogwidget.R.drawable.comm_round_bg_24;
    }

    /** An opaque white rounded rectangle (radius as given, in px of the bitmap), tinted by the caller. */
    public static android.graphics.Bitmap createRoundBackground(int radius) {
        // The bitmap side is at least 200 px and at least four times the radius so the corners
        // fit: radius 30 gives 200, and radius 80 gives 320.
        int side = Math.max(200, radius * 4);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(side, side, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        new android.graphics.Canvas(bitmap).drawRoundRect(new android.graphics.RectF(0, 0, side, side), radius, radius, paint);
        return bitmap;
    }

    /** The bubble (left layout) for previews: the scheme's colours if one is supplied, else white text on a faint bubble. */
    public static CommRemoteviewsBubbleLeftPreviewBinding createBubblePreview(WidgetRenderArgs args) {
        CommRemoteviewsBubbleLeftPreviewBinding binding = CommRemoteviewsBubbleLeftPreviewBinding.inflate(LayoutInflater.from(args.context));
        binding.chatImg.setImageResource(R.drawable.img_raccoon_circle);
        // The tint is forced opaque; transparency is applied separately through the image alpha.
        binding.roundBgImg.setColorFilter(args.tintColor | 0xFF000000);
        // With a scheme the alpha comes from themeMode(); otherwise it is a fixed 48 out of 255.
        binding.roundBgImg.setImageAlpha(args.hasColor ? args.themeMode() : 48);
        // The tail is drawn from a fresh RandomRange, so only the tint colour comes from the args.
        binding.chatBubbleTail.setImageBitmap(TailDrawableHelper.create(new RandomRange(), args.tintColor));
        binding.chatBubbleTail.setImageAlpha(args.hasColor ? args.themeMode() : 48);
        binding.chatContent.setTextColor(args.hasColor ? args.textColor : Color.WHITE);
        return binding;
    }

    /** The chip (left layout) for previews, coloured as the bubble preview. */
    public static CommRemoteviewsChipLeftPreviewBinding createChipPreview(WidgetRenderArgs args) {
        CommRemoteviewsChipLeftPreviewBinding binding = CommRemoteviewsChipLeftPreviewBinding.inflate(LayoutInflater.from(args.context));
        binding.headImg.setImageResource(R.drawable.img_raccoon_circle);
        binding.chipBgImg.setColorFilter(args.tintColor | 0xFF000000);
        binding.chipBgImg.setImageAlpha(args.hasColor ? args.themeMode() : 48);
        binding.contentTv.setTextColor(args.hasColor ? args.textColor : Color.WHITE);
        return binding;
    }
}
