/*
 * A settings row that registers itself as PictureSelector's result listener, so onResult runs
 * after the gallery closes and then rebinds the row with the new value. bindView shows only the
 * last path component, so a stored folder shows as its folder name and a stored bare file name
 * shows as it is.
 */
package unnamed;

import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureEntryBinding;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.xxxlin.core.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The picture of the picture widgets (picture), picked with PictureSelector. With RefreshController's mode 1 the
 * picked file is copied into the design's folder and "picture" names the copy (its full path, or only its file name
 * for the MIUI pictures); otherwise "picture" is the folder of the picked file.
 */
public class PictureItem extends BaseFeature<CommViewFeatureEntryBinding> implements OnResultCallbackListener<LocalMedia> {

    public final boolean nameOnly;

    /**
     * The no-argument form stores full paths.
     */
    public PictureItem() {
        this(false);
    }

    public PictureItem(boolean nameOnly) {
        this.nameOnly = nameOnly;
    }

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(R.string.design_picture_pick);
        binding.getRoot().setOnClickListener(v -> PictureSelector.create(page)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageEngine(new HeadItem.GlideImageEngine())
                .forResult(this));
    }

    @Override
    public void bindView(RandomRange settings) {
        String picture = settings.get("picture", String.class, "");
        binding.valueTv.setText(picture.isEmpty() ? getHostContext().getString(R.string.design_picture_none) : new File(picture).getName());
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        if (result.isEmpty()) {
            return;
        }
        LocalMedia media = result.get(0);
        // Uses the real path when the picker supplies one, and the plain path otherwise.
        File picked = new File(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
        RandomRange settings = getSettings();
        if (RefreshController.getMode(settings) != 1) {
            putValue("picture", picked.getParent());
        } else {
            File dir = new File(getHostContext().getFilesDir(), "widget/" + page.serialId);
            // The result of mkdirs is ignored; a folder that still doesn't exist makes the copy
            // below throw and land in the catch.
            dir.mkdirs();
            // a new name each time: the image loader keeps pictures by path
            File copy = new File(dir, "picture_" + System.currentTimeMillis());
            try {
                // REPLACE_EXISTING only matters if two picks get the same millisecond name.
                Files.copy(picked.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                AppLog.error("picture not copied: " + e);
                ToastUtils.show(R.string.design_picture_copy_fail);
                // On failure the old value and its file are kept, because nothing has been changed
                // yet.
                return;
            }
            String old = settings.get("picture", String.class, "");
            // When nameOnly is set, the stored value is a bare name and is resolved against dir;
            // otherwise it is already a full path.
            File oldCopy = nameOnly ? new File(dir, old) : new File(old);
            // Deletes only a previous copy inside this design's folder. A stored folder path fails
            // the parent check, and the file just written is never removed.
            if (!old.isEmpty() && dir.equals(oldCopy.getParentFile()) && !oldCopy.equals(copy)) {
                oldCopy.delete();
            }
            putValue("picture", nameOnly ? copy.getName() : copy.getAbsolutePath());
        }
        // Rebinds from freshly read settings so the row shows the value just put.
        bindView(getSettings());
    }

    @Override
    public void onCancel() {
    }
}
