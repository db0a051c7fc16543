/*
 * Opens ACTION_VIEW links from widget taps. A toast is shown only when no target accepts the link.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.xxxlin.core.utils.ToastUtils;

/** Opens links and app searches from widget taps. */
public class IntentHelper {

    /** Starts ACTION_VIEW of uri in a new task; false when nothing handles it. */
    public static boolean tryOpen(Context context, String uri) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, as it is for
            // widget callbacks. Any exception, such as ActivityNotFoundException, turns into
            // false.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openUrl(Context context, String url, String failToast) {
        if (!tryOpen(context, url)) {
            ToastUtils.show(failToast, Toast.LENGTH_SHORT);
        }
    }

    /** Searches word in the Douyin app, else on its web site. */
    public static void openDouyin(Context context, String word, String failToast) {
        // The app's search scheme is tried first, and the web search only when that fails. The
        // toast appears only if the web page cannot be opened either.
        if (!tryOpen(context, "snssdk1128://search/result?keyword=" + DensityUtil.encode(word))) {
            openUrl(context, "https://www.douyin.com/search/" + DensityUtil.encode(word), failToast);
        }
    }
}
