/*
 * Renders a home-screen picture widget from a user-chosen image, either one file or a random image
 * from a folder, depending on the mode read from the settings. buildRemoteViews resolves the path
 * and hands it to loadImage, which blocks on a Glide request sized to the widget and applies crop
 * or fit plus rounded corners. It then picks one of two layouts: a placeholder with a
 * choose-picture button when no bitmap was produced, or the image with tap areas. Folder mode gets
 * its candidates from getImagePathsInFolder, a MediaStore query, and onClick handles the tap areas
 * of both layouts.
 */
package com.jalnezo.widget.picture;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BgRadiusSeekbarFeature;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.AppLog;
import unnamed.PictureSettingsPage;
import unnamed.PictureScaleHelper;
import unnamed.RandomRange;
import unnamed.RefreshController;
import unnamed.RemoteClickView;
import unnamed.RemoteItemView;
import unnamed.RemoteLayoutView;
import unnamed.RemoteWidgetView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.RowTextView;
import unnamed.ShapeItem;
import com.bumptech.glide.load.Transformation;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
    widgetId = 50,
    widgetName = "桌面图片",
    widgetDescription = "",
    previewHeight = 2,
    previewWidth = 2,
    needHeight = 2,
    needWidth = 2, searchId = 1050)
@WidgetBinding(PictureSettingsPage.class)
public class PictureWidget
        extends BaseClockWidget {

    public PictureWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * Dispatches on the tapped view id; ids other than the three handled here are ignored.
     */
    @Override
    public void onClick(Context context, Intent intent, int id) {
        RandomRange config = getSettings();
        if (id == R.id.click_layout) {
            // The launch target comes from the "launch" setting; a null or empty value makes the
            // tap do nothing.
            String launch = config.get("launch", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context , launch);
            }
        } else if (id == R.id.random_click_layout) {
            // Calls refresh; buildRemoteViews draws a new random index in folder mode on every
            // call, so the image can change.
            refresh();
        } else if (id == R.id.choose_pic) {
            launchDefault(context, null);
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        Context context = UsageStatsUtils.getAppContext();
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.appwidget_picture_img_dw_bg);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange config = args.settings;
        File widgetDir = getWidgetDir();
        List<String> stringList;
        // Mode 1 means a single file; any other mode treats the "picture" setting as a folder.
        boolean singleFileMode = RefreshController.getMode(config) == 1;
        String picPath;
        if (singleFileMode) {
            picPath = config.get("picture", String.class, null);
            // An empty, missing or non-regular path falls back to a file named picture in the
            // widget's own directory, e.g. a stored path pointing at a folder becomes
            // <widgetDir>/picture.
            if (TextUtils.isEmpty(picPath) || !new File(picPath).exists() || !new File(picPath).isFile()) {
                picPath = widgetDir.getAbsolutePath() + File.separator + "picture";
            }
        } else {
            picPath = config.get("picture", String.class, null);
        }
        Bitmap bitmap = null;
        if (RefreshController.getMode(config) == 1) {
            bitmap = loadImage(args, picPath);
        } else {
            try {
                // Any failure here, including a null folder setting that makes new File throw, is
                // caught and logged, leaving bitmap null so the placeholder layout is used.
                stringList = getImagePathsInFolder(new File(picPath));
                if (stringList.size() > 0) {
                    // Picks an index in [0, size), e.g. 3 images give 0, 1 or 2; an empty folder
                    // skips loading entirely.
                    int index = new Random().nextInt(stringList.size());
                    bitmap = loadImage(args, stringList.get(index));
                }
            } catch (Exception e) {
                AppLog.error("文件夹模式下加载 error:" + e.getMessage());
            }
        }

        // A null bitmap, from an unreadable file, an empty folder or a failed request, selects the
        // placeholder layout with a choose-picture button.
        if (bitmap == null) {
            RemoteItemView remoteView = new RemoteItemView(this,
                    R.layout.appwidget_picture_image_default);
            BackgroundImageHolder bgImgView = new BackgroundImageHolder(remoteView, R.id.bg_img);
            RowTextView choosePic = new RemoteClickView(remoteView, R.id.choose_pic);
            BackgroundImageHolder iconImgView = new BackgroundImageHolder(remoteView, R.id.icon_img);


            // The radius defaults to 15 when unset and is passed as stored, without the
            // dp-to-pixel conversion that loadImage applies.
            int radius = BgRadiusSeekbarFeature.loadRadius(config, 15);
            bgImgView.setImageBitmap(ColorUtils.createRoundBackground(radius));

            // OR-ing with 0xFF000000 forces full opacity while keeping the RGB part, e.g.
            // 0x00336699 becomes 0xFF336699.
            bgImgView.setColor(args.tintColor | 0xFF000000);
            iconImgView.setColor(args.textColor | 0xFF000000);

            if (isPreview()) {
                Intent intent = new Intent();
                choosePic.remoteViews.setClickIntent(choosePic.viewId, intent);
            } else {
                choosePic.setClickPendingIntent(getClickIntent());
            }

            return remoteView;
        } else {
            RemoteItemView remoteView = new RemoteItemView(this, R.layout.appwidget_picture_new_image);
            RowTextView parentLayout = new RemoteLayoutView(remoteView, R.id.parent_layout);
            RowTextView image = new BackgroundImageHolder(remoteView, R.id.img_view);
            RowTextView randomLayout = new RemoteLayoutView(remoteView, R.id.random_click_layout);
            RowTextView clickLayout = new RemoteLayoutView(remoteView, R.id.click_layout);

            parentLayout.applyLayout(args.size, args.settings, false);
            image.remoteViews.setImageViewBitmap(image.viewId, bitmap);

            Intent intent = new Intent();
            randomLayout.remoteViews.setClickIntent(randomLayout.viewId, intent);
            // The shuffle area is hidden in single-file mode since there is only one picture to
            // show.
            if (RefreshController.getMode(config) == 1) {
                randomLayout.setVisibility(View.GONE);
            } else {
                randomLayout.setVisibility(View.VISIBLE);
            }
            clickLayout.setVisibility(View.VISIBLE);
            Intent intent1 = new Intent();
            clickLayout.remoteViews.setClickIntent(clickLayout.viewId, intent1);
            return remoteView;
        }
    }

    /**
     * Queries MediaStore for image paths that start with the folder path, then keeps only those
     * directly inside it; the caller has to catch the exceptions this can throw.
     */
    public final List<String> getImagePathsInFolder(File folder) throws Exception {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                "(" + MediaStore.Images.Media.DATA + " like ?)",
                new String[]{folder.getAbsolutePath() + "%"},
                null);

        List<String> imagePaths = new ArrayList<>();

        while (cursor.moveToNext()) {
            String imagePath = cursor.getString(
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            // Stripping the folder path plus separator leaves just the file name for direct
            // children: with folder /sdcard/Pics, /sdcard/Pics/a.jpg gives a.jpg and is kept,
            // while /sdcard/Pics/sub/b.jpg gives sub/b.jpg and is dropped; a sibling such as
            // /sdcard/Pics2/c.jpg also matches the LIKE prefix but keeps its full path and is
            // dropped too.
            String relativePath = imagePath.replace(folder.getAbsolutePath() + File.separator, "");

            // only images directly inside the folder, not in subfolders
            if (!relativePath.contains(File.separator)) {
                imagePaths.add(imagePath);
            }
        }
        cursor.close();
        return imagePaths;
    }

    /**
     * Loads picPath as a bitmap sized to the widget, returning null on an empty path or on any
     * load error, which is logged.
     */
    public final Bitmap loadImage(WidgetRenderArgs args, String picPath) {
        Bitmap bitmap;
        AppLog.log("loadImage path=" + picPath);
        RandomRange config = args.settings;
        Point item = args.size;
        int width = item.x;
        int height = item.y;
        int radiusDp = BgRadiusSeekbarFeature.loadRadius(config, 15);
        // The stored radius is in dp and is converted to pixels for RoundedCorners.
        int radius = ColorUtils2.dpToPx(context, radiusDp);
        int scaleType = PictureScaleHelper.getScaleType(config);
        boolean square = ShapeItem.isSquare(config);
        // A square shape uses the shorter side and forces center crop, e.g. a 400x200 widget loads
        // a 200x200 cropped image.
        if (square) {
            int sideLen = Math.min(width, height);
            width = sideLen;
            height = sideLen;
            scaleType = ImageView.ScaleType.CENTER_CROP.ordinal();
        }

        ArrayList<Transformation<Bitmap>> list = new ArrayList<>();
        // Only FIT_CENTER keeps the whole image visible; every other scale type crops to fill.
        if (scaleType == ImageView.ScaleType.FIT_CENTER.ordinal()) {
            list.add(new FitCenter());
        } else {
            list.add(new CenterCrop());
        }

        if (radius != 0) {
            list.add(new RoundedCorners(radius));
        }
        try {
            bitmap = null;
            if (!TextUtils.isEmpty(picPath)) {
                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap()
                        .load(picPath)
                        .transform(list.toArray(new BitmapTransformation[]{}))
                        .override(width, height);

                // submit().get() blocks until Glide has decoded and transformed the image.
                bitmap = request.submit().get();
            }
        } catch (Exception e) {
            AppLog.error("loadImage error " + e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }
}
