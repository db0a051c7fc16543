/*
 * Same picture widget as MiuiPicture2x2Widget at a 4x2 preview size. Bitmap loading, view building
 * and click handling are all inherited; only its annotations and createPreview are declared here.
 */
package com.jalnezo.widget.picture.miui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;

import unnamed.MiuiPictureSettingsPage;
import unnamed.ProviderClass;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@ProviderClass(MiuiPicture4x2WidgetProvider.class)
@WidgetBinding(MiuiPictureSettingsPage.class)
@WidgetInfo3(
        previewWidth = 4, previewHeight = 2,
        searchId = 1084, widgetId = 84, widgetName = "桌面图片 4x2", widgetDescription = "")
public class MiuiPicture4x2Widget extends MiuiPicture2x2Widget {

    public MiuiPicture4x2Widget(Context context, int id) {
        super(context, id);
    }

    /**
     * Identical to the parent's version: a fixed drawable cropped to fill, so the preview needs no
     * file access or Glide load.
     */
    @Override
    public View createPreview(WidgetRenderArgs args) {
        ImageView view = new ImageView(args.context);
        view.setImageResource(R.drawable.appwidget_picture_img_dw_bg);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

}
