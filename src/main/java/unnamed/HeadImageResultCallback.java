/*
 * Receives the picture selector's result and hands the compressed file of the first picked item to
 * the host as the head image. An empty result shows a failure toast, and cancelling does nothing.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.xxxlin.core.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class HeadImageResultCallback implements OnResultCallbackListener<LocalMedia> {

    public final HeadImageHost host;

    public HeadImageResultCallback(HeadImageHost host) {
        this.host = host;
    }

    @Override
    public void onResult(List<LocalMedia> result) {

        if(!result.isEmpty()) {
            // Only the first item is used; any further picks are ignored.
            File file = new File(result.get(0).getCompressPath());
            AppLog.log("head_0=" + file.getAbsolutePath());
            host.setImage(file);
        }
        else { ToastUtils.show(R.string.handle_img_fail); }
    }

    @Override
    public void onCancel() {

    }
}
