/*
 * Dismiss listener that sets the activity's clickCount back to 5 whenever the dialog closes, by
 * any button or by cancelling, so a later delete attempt needs the full countdown of taps again.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.setting.SettingsActivity;

/** However the delete-account dialog closes, its tap count starts again at 5. */
public class DeleteAccountDismissListener implements DialogInterface.OnDismissListener {

    private final SettingsActivity activity;

    public DeleteAccountDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.clickCount = 5;
    }
}
