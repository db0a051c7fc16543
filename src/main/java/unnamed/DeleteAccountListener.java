/*
 * Positive-button handler for the delete-account dialog that shares its countdown with the dismiss
 * listener through SettingsActivity.clickCount. Each tap decrements the count; only when it
 * reaches zero does AccountHelper.run start the server call, and its result callback closes the
 * dialog and updates the screen.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.setting.SettingsActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.utils.ToastUtils;

import java.io.IOException;
import java.util.Locale;

/**
 * The delete-account button counts down its taps (SettingsActivity.clickCount, shown in its label); the last tap
 * deletes the account on the server, logs out and hides the account rows.
 */
public class DeleteAccountListener implements CommAlertDialog.OnButtonClickListener {

    private final SettingsActivity activity;

    public DeleteAccountListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final CommAlertDialog dialog, View v) {
        activity.clickCount--;
        // While taps remain, the button text is redrawn with the remaining count and the dialog
        // stays open; for example, starting from 5 the first tap shows 4.
        if (activity.clickCount > 0) {
            dialog.setPositiveText(String.format(Locale.getDefault(),
                    activity.getString(R.string.del_account_click_format), activity.clickCount));
            return;
        }
        // The first lambda does the work and the second receives its result or an IOException; on
        // error only the message is shown, so the user stays logged in and the rows stay visible.
        AccountHelper.run(() -> {
            AccountHelper.deleteAccount();
            return Boolean.TRUE;
        }, (Boolean done, IOException error) -> {
            dialog.alertDialog.dismiss();
            if (error != null) {
                ToastUtils.show(error.getMessage(), Toast.LENGTH_SHORT);
                return;
            }
            activity.getViewModel(AccountViewModel.class).logout();
            activity.binding.delAccountLayout.setVisibility(View.GONE);
            activity.binding.loginOutBtn.setVisibility(View.GONE);
            ToastUtils.show(R.string.del_account_success);
        });
    }
}
