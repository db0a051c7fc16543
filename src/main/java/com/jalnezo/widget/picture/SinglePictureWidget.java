/*
 * Renders a single-image widget variant whose widget info marks it disabled, drawing one picture
 * path taken from the settings. buildRemoteViews loads that file through an uncached Glide request
 * sized to the widget and falls back to a bundled drawable when it cannot. For the fit-XY scale
 * type it stretches the result onto a rounded mask drawn by hand. The finished bitmap goes into
 * one layout whose click area either uses the widget's default pending intent or is routed to
 * onClick, which launches the target stored under "launch_0"; createPreview reuses
 * buildRemoteViews and applies its result.
 */
package com.jalnezo.widget.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;

import unnamed.BaseClockWidget;
import unnamed.BgRadiusSeekbarFeature;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import unnamed.ColorUtils2;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.AppLog;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteLayoutView;
import unnamed.RemoteWidgetView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.RowTextView;
import unnamed.ShapeItem;
import unnamed.SinglePictureSettingsPage;
import unnamed.SinglePictureScaleHelper;
import com.bumptech.glide.load.Transformation;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        widgetId = 12,
        widgetName = "桌面图片(弃用)",
        widgetDescription = "",
        enable = false,
        previewHeight = 2,
        previewWidth = 2,
        needHeight = 2,
        needWidth = 2, searchId = 1012)
@WidgetBinding(SinglePictureSettingsPage.class)
public class SinglePictureWidget
extends BaseClockWidget {

    public SinglePictureWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int id) {
        RandomRange config = getSettings();
        if (id == R.id.click_layout) {
            // Only the click area is handled; an empty launch_0 setting makes the tap do nothing.
            String launch = config.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context, launch);
            }
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // Forces center crop in the passed settings before building, so the preview always crops
        // whatever scale type is stored; this writes into args.settings itself.
        args.settings.put("image_scale", ImageView.ScaleType.CENTER_CROP.ordinal());
        return buildRemoteViews(args).apply(args.context,null);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange config = args.settings;
        int scaleType = SinglePictureScaleHelper.getScaleType(config);

        String picPath = config.get("picture", String.class, null);
        RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_picture_one_image);
        RowTextView parentLayout = new RemoteLayoutView(remoteView, R.id.parent_layout);
        parentLayout.applyLayout(args.size, config, false);

        AppLog.log("loadImage path=" + picPath);
        Bitmap bitmap;
        Point item = args.size;
        int width = item.x;
        int height = item.y;
        // Defaults to 8 dp when no radius is stored.
        int radiusDp = BgRadiusSeekbarFeature.loadRadius(config, 8);
        int radius = ColorUtils2.dpToPx(context, radiusDp); // 圆角半径，单位像素
        boolean square = ShapeItem.isSquare(config);
        // A square shape shrinks both sides to the shorter one, e.g. 300x180 becomes 180x180, but
        // unlike PictureWidget it keeps the stored scale type.
        if (square) {
            int sideLen = Math.min(width, height);
            width = sideLen;
            height = sideLen;
        }

        ArrayList<Transformation<Bitmap>> list = new ArrayList<>();
        // FIT_XY loads with FitCenter here; the stretch to the full target size happens in the
        // canvas step below.
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE.ordinal()) {
            list.add(new CenterInside());
        } else if (scaleType == ImageView.ScaleType.FIT_XY.ordinal()) {
            list.add(new FitCenter());
        } else {
            list.add(new CenterCrop());
        }

        // FIT_XY skips Glide's rounding because the canvas mask below rounds the final stretched
        // bitmap instead.
        if (radius > 0 && scaleType != ImageView.ScaleType.FIT_XY.ordinal()) {
            list.add(new RoundedCorners(radius));
        }

        try {
            if (!TextUtils.isEmpty(picPath)) {
                // Memory and disk caches are skipped, so each build decodes the file afresh and an
                // image replaced at the same path shows up.
                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap()
                        .load(picPath)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(list.toArray(new BitmapTransformation[]{}))
                        .override(width, height);
                bitmap = request.submit().get();
            } else {
                bitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        // A missing path or failed load falls back to the bundled default drawable with the same
        // transformations; if that also fails, bitmap stays null.
        if (bitmap == null) {
            try {

                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap()
                        .load(R.drawable.appwidget_picture_img_dw_bg)
                        .transform(list.toArray(new BitmapTransformation[]{}))
                        .override(width, height);
                bitmap = request.submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (scaleType == ImageView.ScaleType.FIT_XY.ordinal() && bitmap != null) {
            Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundedBitmap);
            Paint paint = new Paint();
            // rect covers the whole loaded bitmap and roundedRect the full target size, so
            // drawBitmap stretches the image to width x height, e.g. a 200x100 fitted result in a
            // 200x200 widget is stretched vertically.
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect roundedRect = new Rect(0, 0, roundedBitmap.getWidth(), roundedBitmap.getHeight());
            RectF rectF = new RectF(roundedRect);

            // 设置抗锯齿
            paint.setAntiAlias(true);

            // 绘制圆角矩形
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            // With SRC_IN the bitmap is drawn only where the rounded rectangle left opaque pixels,
            // so the grey fill is replaced by the image and the corners stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, roundedRect, paint);

            bitmap = roundedBitmap;
        }

        remoteView.setImageViewBitmap(R.id.img_view, bitmap);
        // Preview renders attach an empty click intent rather than any launch behaviour.
        if (isPreview()) {
            Intent intent = new Intent();
            remoteView.setClickIntent(R.id.click_layout, intent);
        } else {
            // A configured launch target routes the tap through the click intent to onClick.
            // Without one, the default pending intent is used.
            String launch = config.get("launch_0", String.class, null);
            if (TextUtils.isEmpty(launch)) {
                remoteView.setOnClickPendingIntent(R.id.click_layout, getClickIntent());
            } else {
                Intent intent = new Intent();
                remoteView.setClickIntent(R.id.click_layout, intent);
            }
        }
        return remoteView;
    }
}
