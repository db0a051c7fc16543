/*
 * Extends RemoteViews with helpers for routing and styling. Click helpers turn taps into
 * broadcasts to the provider class carrying the system id, design id and view id. For rows of a
 * collection (position 0 or more) they instead set fill-in intents, which are merged into the
 * template set by setRemoteAdapter. Background helpers read colour, alpha, picture, blur and
 * radius from RandomRange, draw a bitmap through drawBackground and decode, and set it on an
 * ImageView. appWidgetId, serialId and context must be set before the click or adapter helpers
 * run, because their values are copied into the intents.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.io.InputStream;
import java.util.Objects;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * The app's RemoteViews: routes taps back to the widget through SDKWidgetProvider, binds collections to
 * SDKRemoteViewsService and draws the rounded backgrounds. A bare instance is a plain container.
 */
public class RemoteWidgetView extends RemoteViews {

    /**
     * The intents below are built from these strings, so whatever receives them must use the same
     * action names, class names and extra keys.
     */
    public static final String ACTION_CLICK = "com.jalnezo.comm.widget.sdk.CLICK";
    public static final String ACTION_ITEM_CLICK = "com.jalnezo.comm.widget.sdk.ITEM_CLICK";
    public static final String PROVIDER_CLASS = "com.jalnezo.comm.widget.sdk.SDKWidgetProvider";
    public static final String SERVICE_CLASS = "com.jalnezo.comm.widget.sdk.SDKRemoteViewsService";
    public static final String EXTRA_SYSTEM_WIDGET_ID = "_system_widget_id";
    public static final String EXTRA_SERIAL_ID = "_serial_id";
    public static final String EXTRA_VIEW_ID = "_view_id";
    public static final String EXTRA_POSITION = "_position";
    public static final String EXTRA_TAG = "_tag";

    /** Size of the bitmaps drawn for row and bubble backgrounds (stretched by the layout). */
    private static final int SMALL_BITMAP_PX = 128;
    /** Largest side of a decoded head image. */
    private static final int HEAD_IMAGE_PX = 256;

    /**
     * Stays -1 until a widget's id is copied in; plain containers keep it.
     */
    public int appWidgetId = -1;
    /**
     * Starts as the application context; RemoteItemView replaces it with the widget's context.
     */
    public Context context;
    public String packageName;
    /** Design of the widget these views belong to (routing data; null for plain containers). */
    String serialId;
    /** Row position inside a collection, or -1 for top-level views. */
    final int position;

    /**
     * position is fixed here: -1 makes setClickIntent build a broadcast, while 0 or more makes it
     * build a fill-in intent.
     */
    public RemoteWidgetView(String packageName, int layoutId, int position) {
        super(packageName, layoutId);
        this.packageName = packageName;
        this.position = position;
        this.context = UsageStatsUtils.getAppContext();
    }

    /** Routes a tap on viewId to the widget's onClick (rows: onItemClick), with the extras of intent. */
    public void setClickIntent(int viewId, Intent intent) {
        // Rows of a collection use fill-in intents rather than their own PendingIntent; these
        // extras are merged into the template from setRemoteAdapter, which already holds the
        // widget and design ids.
        if (position >= 0) {
            // Copied so the added extras don't change the caller's intent.
            Intent fillIn = new Intent(intent);
            fillIn.putExtra(EXTRA_VIEW_ID, viewId);
            fillIn.putExtra(EXTRA_POSITION, position);
            setOnClickFillInIntent(viewId, fillIn);
            return;
        }
        Intent routed = new Intent(ACTION_CLICK);
        routed.setClassName(packageName, PROVIDER_CLASS);
        // Only the caller's extras carry over; its action, data and component are replaced by the
        // routing ones.
        if (intent.getExtras() != null) {
            routed.putExtras(intent.getExtras());
        }
        // Routing extras are put after the caller's, so a caller extra with the same key is
        // overwritten.
        routed.putExtra(EXTRA_SYSTEM_WIDGET_ID, appWidgetId);
        routed.putExtra(EXTRA_SERIAL_ID, serialId);
        routed.putExtra(EXTRA_VIEW_ID, viewId);
        // views repeated inside containers (grid cells) share an id: their extras tell them apart
        int requestCode = Objects.hash(appWidgetId, serialId, viewId, String.valueOf(intent.getExtras()));
        // PendingIntents are matched on request code plus the intent's action, component and data,
        // not its extras. Without a distinct code every view would share one intent, and
        // FLAG_UPDATE_CURRENT would leave all of them with the extras set last.
        setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, requestCode, routed,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
    }

    /** Binds the collection viewId to the widget's createAdapter(tag), and its row taps to onItemClick. */
    public void setRemoteAdapter(int viewId, String tag) {
        Intent adapter = new Intent();
        adapter.setClassName(packageName, SERVICE_CLASS);
        adapter.putExtra(EXTRA_SYSTEM_WIDGET_ID, appWidgetId);
        adapter.putExtra(EXTRA_SERIAL_ID, serialId);
        adapter.putExtra(EXTRA_TAG, tag);
        // The service caches one factory per distinct Intent: the data keeps each (id, serial, tag) apart.
        adapter.setData(new Uri.Builder().scheme("sdkwidget").authority("adapter")
                .appendPath(String.valueOf(appWidgetId)).appendPath(String.valueOf(serialId))
                .appendPath(String.valueOf(tag)).build());
        // Calls the RemoteViews overload that takes an Intent; this method only shares its name.
        setRemoteAdapter(viewId, adapter);

        // The row template carries the widget and design ids, and each row's fill-in adds its view
        // id and position.
        Intent template = new Intent(ACTION_ITEM_CLICK);
        template.setClassName(packageName, PROVIDER_CLASS);
        template.putExtra(EXTRA_SYSTEM_WIDGET_ID, appWidgetId);
        template.putExtra(EXTRA_SERIAL_ID, serialId);
        // Tag is part of the code, so two collections in one widget get separate templates.
        int requestCode = Objects.hash(appWidgetId, serialId, viewId, tag);
        // Must be mutable because the system fills each row's extras into this template on a tap.
        setPendingIntentTemplate(viewId, PendingIntent.getBroadcast(context, requestCode, template,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
    }

    /**
     * Colour, alpha and radius fall back to the given defaults, the picture to none and blur to 0.
     * Radius is stored in dp and scaled by display density; 15 dp at density 2.75 gives 41.25 px.
     */
    public void setBackgroundImage(int viewId, Context ctx, RandomRange settings, int widthPx, int heightPx,
                                   int defRgb, int defAlpha, int defRadiusDp, float aspect, int unused, boolean unused2) {
        int color = BackgroundItem.get(settings, defRgb);
        int alpha = BackgroundImageItem.getAlpha(settings, defAlpha);
        String picture = settings.get("bg_picture", String.class, null);
        int blur = settings.get("bg_blur", int.class, 0);
        float radiusPx = BgRadiusSeekbarFeature.loadRadius(settings, defRadiusDp)
                * ctx.getResources().getDisplayMetrics().density;
        setImageViewBitmap(viewId, drawBackground(ctx, widthPx, heightPx, color, alpha, picture, blur, radiusPx, aspect));
    }

    /**
     * Draws at the size in args with no aspect box.
     */
    public void setBackgroundImage(int viewId, WidgetRenderArgs args, int defRgb, int defAlpha, int defRadiusDp) {
        setBackgroundImage(viewId, args.context, args.settings, args.size.x, args.size.y, defRgb, defAlpha, defRadiusDp, -1, 0, false);
    }

    public void setBackgroundImage(int viewId, WidgetRenderArgs args, boolean unused) {
        // Defaults to white, fully opaque, with a 15 dp radius.
        setBackgroundImage(viewId, args, 0xFFFFFF, 255, 15);
    }

    /** A row background: the given picture and opacity, drawn small and stretched by the row's ImageView. */
    public void setBackgroundImage(int viewId, RandomRange settings, String backgroundPath, int opacity, int defRadiusDp) {
        // Only colour, blur and radius come from the design; picture and opacity are the caller's.
        int color = BackgroundItem.get(settings, 0xFFFFFF);
        int blur = settings.get("bg_blur", int.class, 0);
        float radiusPx = BgRadiusSeekbarFeature.loadRadius(settings, defRadiusDp)
                * context.getResources().getDisplayMetrics().density;
        // Drawn as a fixed 128 px square whatever the view's size, so the corner radius is in
        // bitmap pixels and scales with the stretch.
        setImageViewBitmap(viewId, drawBackground(context, SMALL_BITMAP_PX, SMALL_BITMAP_PX, color, opacity,
                backgroundPath, blur, radiusPx, -1));
    }

    public void applyParentStyle(int viewId, WidgetRenderArgs args) {
        // Layout styling is delegated to a RowTextView built on this view.
        new RowTextView(this, viewId).applyLayout(args.size, args.settings, false);
    }

    /** The background, as a centred square when hasHole (the layout's shape view is shown then). */
    public void applyShape(int viewId, WidgetRenderArgs args, boolean hasHole) {
        // aspect 1 makes drawBackground draw a centred square; at 300x200 the box is 200x200 at x
        // 50..250.
        setBackgroundImage(viewId, args.context, args.settings, args.size.x, args.size.y, 0xFFFFFF, 255, 15,
                hasHole ? 1 : -1, 0, false);
    }

    /** Time zone of a TextClock; null = the device zone. */
    public void setTimeZone(int viewId, String tz) {
        // The method is invoked by name on the target view, which must have setTimeZone(String),
        // as TextClock does.
        setString(viewId, "setTimeZone", tz);
    }

    public void setClockFormat(int viewId, String format) {
        // Both formats are set because TextClock uses one or the other depending on the device's
        // 24-hour setting.
        setCharSequence(viewId, "setFormat12Hour", format);
        setCharSequence(viewId, "setFormat24Hour", format);
    }

    /** Tints an ImageView with the opaque RGB of argb; its alpha byte becomes the image alpha unless it is 0. */
    public void setImageColor(int viewId, int argb) {
        // Forcing the alpha byte to FF makes the filter colour opaque; 0x80FF0000 tints solid red
        // and then sets image alpha 128.
        setInt(viewId, "setColorFilter", argb | 0xFF000000);
        int alpha = Color.alpha(argb);
        // Alpha 0 means "no alpha given", so a plain 0xRRGGBB leaves the image alpha as it was
        // instead of hiding the image.
        if (alpha != 0) {
            setInt(viewId, "setImageAlpha", alpha);
        }
    }

    /** A circle-cropped picture from a file path or URI; fallbackRes when there is none or it can't be read. */
    public void setImage(int viewId, Object path, int fallbackRes) {
        // Any object is turned into text, so a Uri or File works as long as its string is a path
        // or URI.
        String uri = path == null ? null : String.valueOf(path);
        Bitmap bitmap = TextUtils.isEmpty(uri) ? null : decode(context, uri, HEAD_IMAGE_PX, HEAD_IMAGE_PX);
        if (bitmap == null) {
            setImageViewResource(viewId, fallbackRes);
            return;
        }
        // Crops to the shorter side: a 400x300 image gives a 300 px circle, and the shader is
        // shifted left by 50 px so the centre is used.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap circle = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - side) / 2f, -(bitmap.getHeight() - side) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(circle).drawCircle(side / 2f, side / 2f, side / 2f, paint);
        setImageViewBitmap(viewId, circle);
    }

    public void setTextBold(int viewId, String text, boolean bold) {
        // The span covers the whole text; null text goes straight to setTextViewText, bold or not.
        if (bold && text != null) {
            SpannableString span = new SpannableString(text);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setTextViewText(viewId, span);
        } else {
            setTextViewText(viewId, text);
        }
    }

    /** flag 1 = bold, -1 = plain. */
    public void setTextWithFlags(int viewId, String text, int flag) {
        // Any flag other than 1, not only -1, gives plain text.
        setTextBold(viewId, text, flag == 1);
    }

    public void setTopMargin(int viewId, int px) {
        // Layout margins can be set remotely only from Android 12; earlier versions get top
        // padding, which moves the content inside the view rather than the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setViewLayoutMargin(viewId, MARGIN_TOP, px, TypedValue.COMPLEX_UNIT_PX);
        } else {
            setViewPadding(viewId, 0, px, 0, 0);
        }
    }

    /** A rounded rectangle of the stored background colour/alpha/radius; argb and alpha are the defaults. */
    public void setRoundBackground(int viewId, RandomRange settings, int argb, int alpha, int defRadiusDp) {
        // Same lookups as setBackgroundImage except picture and blur, drawn as a 128 px square.
        int color = BackgroundItem.get(settings, argb);
        int a = BackgroundImageItem.getAlpha(settings, alpha);
        float radiusPx = BgRadiusSeekbarFeature.loadRadius(settings, defRadiusDp)
                * context.getResources().getDisplayMetrics().density;
        setImageViewBitmap(viewId, drawBackground(context, SMALL_BITMAP_PX, SMALL_BITMAP_PX, color, a, null, 0, radiusPx, -1));
    }

    public void setTailImage(int viewId, Bitmap tail) {
        setImageViewBitmap(viewId, tail);
    }

    /**
     * widthPx x heightPx with rounded corners: the picture (centre-cropped, blurred by blur) or else the colour,
     * at alpha. aspect > 0 draws a centred box of that width/height ratio. Dark mode uses its own colour and alpha.
     */
    static Bitmap drawBackground(Context ctx, int widthPx, int heightPx, int color, int alpha, String picture,
                                 int blur, float radiusPx, float aspect) {
        // Dark mode replaces both colour and alpha; the alpha also applies to a picture.
        if (DarkModeConfig.isDarkMode()) {
            color = DarkModeConfig.bgColor;
            alpha = Color.alpha(DarkModeConfig.bgColor);
        }
        // Clamped to 1 so a zero or negative size can't make createBitmap throw.
        int w = Math.max(1, widthPx);
        int h = Math.max(1, heightPx);
        RectF box = new RectF(0, 0, w, h);
        // The box is the largest centred rectangle with this width/height ratio; 200x300 with
        // aspect 1 gives a 200x200 box at y 50..250.
        if (aspect > 0) {
            float boxW = Math.min(w, h * aspect);
            float boxH = boxW / aspect;
            box.set((w - boxW) / 2f, (h - boxH) / 2f, (w + boxW) / 2f, (h + boxH) / 2f);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The picture is decoded near the box size, so large images aren't loaded at full
        // resolution.
        Bitmap source = TextUtils.isEmpty(picture) ? null
                : decode(ctx, picture, Math.max(1, (int) box.width()), Math.max(1, (int) box.height()));
        if (source != null) {
            if (blur > 0) {
                // blur is passed to FastBlur as its radius.
                source = FastBlur.blur(source, blur, false);
            }
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Scaling by the larger ratio makes the picture cover the box, then it is centred. A
            // 100x50 picture in a 200x200 box scales by 4 to 400x200 and shifts left by 100.
            float scale = Math.max(box.width() / source.getWidth(), box.height() / source.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(box.centerX() - source.getWidth() * scale / 2f,
                    box.centerY() - source.getHeight() * scale / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        } else {
            // The colour's own alpha byte is dropped, so transparency comes only from alpha.
            paint.setColor(color | 0xFF000000);
        }
        // Set after the colour or shader so it applies to either path.
        paint.setAlpha(alpha);
        // Everything outside the rounded box stays transparent.
        new Canvas(out).drawRoundRect(box, radiusPx, radiusPx, paint);
        return out;
    }

    /** Decodes a file path or URI, sub-sampled to about reqW x reqH; null when it can't be read. */
    static Bitmap decode(Context ctx, String path, int reqW, int reqH) {
        try {
            // These schemes are opened through the content resolver; anything else is read as a
            // file path.
            boolean isUri = path.startsWith("content:") || path.startsWith("file:") || path.startsWith("android.resource:");
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // First pass reads only the dimensions and returns no bitmap.
            opts.inJustDecodeBounds = true;
            decodeInto(ctx, path, isUri, opts);
            int sample = 1;
            // Doubles the sample while the halved image still covers the request. For 2000x1500
            // and 256x256: sample 2 gives 1000x750 and sample 4 gives 500x375, both large enough,
            // but sample 8 gives 250x187, below 256. So sample stays 4. A failed bounds read
            // leaves sizes at -1 and sample 1.
            while (opts.outWidth / (sample * 2) >= reqW && opts.outHeight / (sample * 2) >= reqH) {
                sample *= 2;
            }
            // Fresh options so the real decode is not bounds-only.
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            return decodeInto(ctx, path, isUri, opts);
        } catch (Exception e) {
            // Any failure, such as a missing file or a denied permission, becomes null so callers
            // use their fallback.
            return null;
        }
    }

    private static Bitmap decodeInto(Context ctx, String path, boolean isUri, BitmapFactory.Options opts) throws Exception {
        if (!isUri) {
            return BitmapFactory.decodeFile(path, opts);
        }
        // The stream is closed after each pass, so a URI is opened twice per decode.
        try (InputStream in = ctx.getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }
}
