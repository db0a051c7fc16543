/*
 * A Runnable holding MainActivity that builds and shows the policy dialog, and skips it when the
 * activity is already finishing.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/**
 * Shows the privacy-policy dialog over MainActivity's overlay. It can't be cancelled: "Agree" goes to
 * MainActivity.onPrivacyAgreeClick, "Disagree" closes the app's screen.
 */
public final class PrivacyPolicyTask implements Runnable {
    public final MainActivity activity;

    public PrivacyPolicyTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the task runs after finish() has begun, showing a dialog would attach it to a closing
        // window, so it returns instead.
        if (activity.isFinishing()) {
            return;
        }
        CommAlertDialog dialog = new CommAlertDialog(activity);
        dialog.setTitle(R.string.privacy_policy_title);
        dialog.setMessage(R.string.privacy_policy_message);
        dialog.setNegativeText(R.string.privacy_disagree);
        dialog.setNegativeListener((d, v) -> {
            d.alertDialog.dismiss();
            activity.finish();
        });
        dialog.setPositiveText(R.string.privacy_agree);
        dialog.setOnPositiveClickListener(activity::onPrivacyAgreeClick);
        // Set on the inner AlertDialog so that back presses and outside taps don't close it,
        // leaving the two buttons as the only way out.
        dialog.alertDialog.setCancelable(false);
        dialog.alertDialog.show();
    }
}
