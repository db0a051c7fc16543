/*
 * Lets the user pick one head picture from the gallery with PictureSelector and shows it. The
 * picker draws its images with Glide, and its result goes to a HeadImageResultCallback built
 * around this row. setImage copies the picked file into a per-design folder, stores the copy's
 * absolute path under key, and redraws the row from the settings.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureEntryBinding;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.xxxlin.core.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The head image (head): picked with PictureSelector, copied into the design's folder. */
public class HeadItem extends BaseFeature<CommViewFeatureEntryBinding> implements HeadImageHost {

    /** The settings key of the picture (pages with two heads use head_0 / head_1). */
    public String key = "head";

    @Override
    public void initView(RandomRange settings) {
        // The row shows a fixed title, a fixed value text and a visible icon. The icon holds the
        // head preview.
        binding.titleTv.setText(R.string.design_head);
        binding.valueTv.setText(R.string.design_head_pick);
        binding.iconImg.setVisibility(View.VISIBLE);
        // Opens the gallery limited to images, allows one pick, and has the picture compressed.
        // The result is handed to a callback that holds this row.
        binding.getRoot().setOnClickListener(v -> PictureSelector.create(page)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCompress(true)
                .imageEngine(new GlideImageEngine())
                .forResult(new HeadImageResultCallback(this)));
    }

    @Override
    public void bindView(RandomRange settings) {
        // An unset key yields "" as the path. When the path is empty or the file cannot be
        // decoded, decodeFile returns null and the placeholder image is shown.
        Bitmap picture = BitmapFactory.decodeFile(settings.get(key, String.class, ""));
        if (picture == null) {
            binding.iconImg.setImageResource(R.drawable.img_raccoon);
        } else {
            binding.iconImg.setImageBitmap(picture);
        }
    }

    @Override
    public void setImage(File file) {
        // Copies go to filesDir/widget/<serialId>, so each design keeps its own pictures.
        File dir = new File(getHostContext().getFilesDir(), "widget/" + page.serialId);
        dir.mkdirs();
        // The current time in milliseconds goes into the name, so a new pick gets a new file and
        // does not overwrite the copy an older setting may still point to.
        File head = new File(dir, "head_" + System.currentTimeMillis());
        try {
            // When the copy fails, the stored path stays unchanged and only a log line and a toast
            // are produced.
            Files.copy(file.toPath(), head.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            AppLog.error("head image not copied: " + e);
            ToastUtils.show(R.string.handle_img_fail);
            return;
        }
        // The absolute path of the copy is stored, not the picker's source path. Rebinding from
        // getSettings then shows the new picture.
        putValue(key, head.getAbsolutePath());
        bindView(getSettings());
    }

    /** The picker draws its thumbnails and previews with Glide. */
    static final class GlideImageEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
