/*
 * Receives the quick-start picker's result for the host that made it, so a successful pick is
 * written under that host's own key.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jalnezo.comm.widget.global.activity.QuickStartActivity;

/** Stores the ids QuickStartActivity returns under the host's key; a cancelled pick changes nothing. */
public class QuickStartCallback implements ActivityResultCallback<ActivityResult> {

    public final QuickStartHost host;

    public QuickStartCallback(QuickStartHost host) {
        this.host = host;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Both checks are needed: any result other than RESULT_OK, including a back press, keeps
        // the stored ids, and a null data Intent would fail on getStringExtra.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            host.putValue(host.key, result.getData().getStringExtra(QuickStartActivity.EXTRA_IDS));
            // Redraws from getSettings() so the row lists the titles of the ids just stored.
            host.bindView(host.getSettings());
        }
    }
}
