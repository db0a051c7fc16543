package com.yqritc.scalableimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * STAND-IN for Android-ScalableImageView (com.yqritc:android-scalableimageview, not served by any registry reachable
 * here): an ImageView that scales its drawable to cover the view, centred (CENTER_CROP) or kept at the top
 * (CENTER_TOP_CROP).
 */
public class ScalableImageView extends ImageView {

    private ScalableType scalableType = ScalableType.NONE;

    public ScalableImageView(Context context) {
        super(context);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalableType(ScalableType type) {
        scalableType = type;
        requestLayout();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable drawable = getDrawable();
        if (drawable != null && scalableType != ScalableType.NONE
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float viewW = r - l;
            float viewH = b - t;
            float dW = drawable.getIntrinsicWidth();
            float dH = drawable.getIntrinsicHeight();
            float scale = Math.max(viewW / dW, viewH / dH);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((viewW - dW * scale) / 2,
                    scalableType == ScalableType.CENTER_TOP_CROP ? 0 : (viewH - dH * scale) / 2);
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
