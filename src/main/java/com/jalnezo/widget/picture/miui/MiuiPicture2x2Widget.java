/*
 * Renders a picture widget. buildRemoteViews takes one stored file under getWidgetDir() or a
 * random file from an image directory, loads it through loadBitmap, and returns either a
 * placeholder layout or the image layout with its tap targets. Taps come back through onClick,
 * which checks clickViewId to launch a configured package, call refresh(), or call launchDefault.
 * The "launch" setting is read both when views are built and when a click is handled, so both
 * paths agree on whether the image launches a package.
 */
package com.jalnezo.widget.picture.miui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;

import java.io.File;
import java.util.Random;

import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ClickableTextView;
import unnamed.ColorUtils2;
import com.bumptech.glide.request.FutureTarget;
import unnamed.ImageFileFilter;
import com.bumptech.glide.Glide;
import unnamed.MiuiPictureSettingsPage;
import unnamed.PictureSettings;
import unnamed.ProviderClass;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.RowLayout;
import unnamed.RowTextView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;
import unnamed.AppLog;

@ProviderClass(MiuiPicture2x2WidgetProvider.class)
@WidgetBinding(MiuiPictureSettingsPage.class)
@WidgetInfo3(
        previewWidth = 2, previewHeight = 2,
        searchId = 1083, widgetId = 83, widgetName = "桌面图片 2x2", widgetDescription = "")
public class MiuiPicture2x2Widget extends BaseClockWidget {

    public MiuiPicture2x2Widget(Context context, int id) {
        super(context, id);
    }

    @Override
    public void onClick(Context context, Intent intent, int clickViewId) {
        RandomRange clickSettings = getSettings();
        AppLog.log("");
        // A package is launched only when "launch" holds a non-empty string; a missing or empty
        // value makes this tap do nothing.
        if (clickViewId == R.id.click_layout) {
            String launchPkg = clickSettings.get("launch", String.class, null);
            AppLog.log("pkg=" + launchPkg);
            if (!TextUtils.isEmpty(launchPkg)) {
                ColorUtils2.launchTarget(context, launchPkg);
            }
        } else if (clickViewId == R.id.random_click_layout) {
            AppLog.log("");
            refresh();
        } else if (clickViewId == R.id.choose_pic) {
            launchDefault(context, null);
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        ImageView view = new ImageView(args.context);
        view.setImageResource(R.drawable.appwidget_picture_img_dw_bg);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;

        String picture = settings.get("picture", String.class, null);
        // Null is turned into "" so the File constructors below never receive a null path, which
        // would throw.
        if (picture == null) picture = "";

        int sourceType = PictureSettings.getSourceType(settings);
        Bitmap bitmap = null;
        // Source type 1 treats "picture" as a file name inside getWidgetDir(); any other value
        // treats it as a directory to pick from.
        if (sourceType == 1) {
            String path = new File(getWidgetDir(), picture).getAbsolutePath();
            // 固定图片
            bitmap = loadBitmap(args, path);
        } else {
            // 随机图片模式
            File[] files = new File(picture).listFiles(ImageFileFilter.FILTER);
            // listFiles returns null when the path is not a readable directory, and the filter can
            // leave an empty array; either way bitmap stays null and the placeholder layout is
            // built.
            if (files != null && files.length > 0) {
                // nextInt(files.length) yields 0..length-1, so with 5 matching files each has a 1
                // in 5 chance on every build, independent of the last pick, and repeats are
                // possible.
                File file = files[new Random().nextInt(files.length)];
                String path = file.getAbsolutePath();
                bitmap = loadBitmap(args, path);
            }
        }

        // Null here covers a missing file, an empty directory and any load failure that loadBitmap
        // caught.
        if (bitmap == null) {
            RemoteItemView defaultView = new RemoteItemView(this, R.layout.appwidget_picture_miui_image_default);
            BackgroundImageHolder bgImgHolder = new BackgroundImageHolder(defaultView, R.id.bg_img);
            ClickableTextView addImage = new ClickableTextView(defaultView, R.id.choose_pic);
            BackgroundImageHolder iconImgHolder = new BackgroundImageHolder(defaultView, R.id.icon_img);

            // OR-ing with Color.BLACK forces the alpha byte to 0xFF: a tint of 0x00336699 becomes
            // opaque 0xFF336699, so a fully transparent setting still shows.
            bgImgHolder.setColor(Color.BLACK | args.tintColor);
            iconImgHolder.setColor(Color.BLACK | args.textColor);
            addImage.setClickPendingIntent(getClickIntent());
            return defaultView;
        } else {
            RemoteItemView root = new RemoteItemView(this, R.layout.appwidget_picture_miui_new_image);
            BackgroundImageHolder image = new BackgroundImageHolder(root, R.id.img_view);
            RowTextView randomClick = new RowLayout(root, R.id.random_click_layout);
            RowTextView pkgClick = new RowLayout(root, R.id.click_layout);

            image.remoteViews.setImageViewBitmap(image.viewId, bitmap);

            // This intent carries no extras, so onClick can tell these taps apart only by
            // clickViewId.
            randomClick.remoteViews.setClickIntent(randomClick.viewId, new Intent());
            // Fixed mode has only one possible image, so the random button is hidden.
            randomClick.setVisibility(PictureSettings.getSourceType(settings) == 1 ? View.GONE : View.VISIBLE);
            pkgClick.setVisibility(View.VISIBLE);
            // With a package set, or in preview, the tap gets an empty intent that matches
            // onClick's click_layout branch; otherwise it uses getClickIntent() instead.
            if (!TextUtils.isEmpty(settings.get("launch", String.class, null)) || isPreview()) {
                pkgClick.remoteViews.setClickIntent(pkgClick.viewId, new Intent());
            } else {
                pkgClick.setClickPendingIntent(getClickIntent());
            }

            return root;
        }
    }

    /**
     * Loads synchronously: submit().get() blocks the calling thread until Glide has decoded the
     * file, so callers must be off the main thread. CenterCrop runs before RoundedCorners, so the
     * corners are rounded on the already cropped w×h bitmap instead of being trimmed away by the
     * crop. An empty path or any thrown exception yields null.
     */
    public final Bitmap loadBitmap(WidgetRenderArgs args, String path) {
        AppLog.log("loadImage path=" + path);

        Point size = args.size;
        int w = size.x;
        int h = size.y;
        int cornerRadius = (int) args.context.getResources().getDimension(R.dimen.miui_widget_radius);

        if (!TextUtils.isEmpty(path)) {
            try {
                FutureTarget<Bitmap> future = Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                        .override(w, h)
                        .submit();
                return future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
