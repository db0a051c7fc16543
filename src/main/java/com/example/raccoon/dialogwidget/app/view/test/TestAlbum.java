/*
 * Draws a bundled album image scaled to the view's shorter side, then overlays a horizontal fade
 * toward a color picked from that image. Each constructor calls loadDominantColor, which fills the
 * bitmap and color fields that onDraw reads, so both are set before the first draw.
 */
package com.example.raccoon.dialogwidget.app.view.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.example.raccoon.dialogwidget.R;

import unnamed.DensityUtil;

public class TestAlbum extends View {

    public Bitmap bitmap;
    public int color;
    public Paint paint = new Paint();

    public TestAlbum(Context context) {
        super(context);
        loadDominantColor();
    }

    public TestAlbum(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDominantColor();
    }

    public TestAlbum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDominantColor();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Matrix matrix = new Matrix();
        // For a view measured at 320x160 px, scaleUnit is 160, so the bitmap is stretched into a
        // 160x160 square at the top-left.
        float scaleUnit = Math.min(getWidth(), getHeight());
        matrix.preScale(scaleUnit / bitmap.getWidth(), scaleUnit / bitmap.getHeight());
        canvas.drawBitmap(bitmap, matrix, paint);

        // Horizontal fade from transparent to the extracted color
        LinearGradient linearGradient = new LinearGradient(
                0, scaleUnit,
                scaleUnit, scaleUnit,
                color & 0xFFFFFF, color,
                Shader.TileMode.CLAMP
        );
        paint.setShader(null);
        paint.setShader(linearGradient);
        // The rect covers the whole view, but CLAMP holds the end color past x = scaleUnit, so the
        // area right of the image is solid color.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The super call's result is replaced, so the size is 160x80 dp whatever the parent
        // allows.
        setMeasuredDimension((int) DensityUtil.dp2px(getContext(), 160.0F), (int) DensityUtil.dp2px(getContext(), 80.0F));
    }

    public final void loadDominantColor() {
        Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.appwidget_music_square_img_previvew_album);
        bitmap = srcBitmap;
        Palette.Builder pb = new Palette.Builder(srcBitmap);
        // Only the top half is sampled: for a bitmap 400 px high, rows 0 to 199.
        pb.setRegion(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight() / 2);
        Palette palette = pb.generate();
        // If every lookup yields null, color keeps its default 0, so the overlay is fully
        // transparent.
        Palette.Swatch sw = palette.getVibrantSwatch();
        if (sw == null) sw = palette.getDarkVibrantSwatch();
        if (sw == null) sw = palette.getLightVibrantSwatch();
        if (sw == null) sw = palette.getMutedSwatch();
        if (sw == null) sw = palette.getDarkMutedSwatch();
        if (sw == null && palette.getSwatches().size() > 0) sw = palette.getSwatches().get(0);
        if (sw != null) {
            Palette.Swatch targetSwatch = palette.getSwatchForTarget(Target.VIBRANT);
            // When the vibrant target has no swatch, the first one found above is used.
            color = targetSwatch != null ? targetSwatch.getRgb() : sw.getRgb();
        }
    }
}
