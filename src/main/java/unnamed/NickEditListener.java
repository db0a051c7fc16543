/*
 * Handles the nick dialog's confirm button: trims the typed nick, rejects an empty one, and sends
 * it to the server through AccountHelper.run. The callback gets either the updated user or an
 * IOException. Only on success is the view model updated and the dialog dismissed, so a failed
 * edit leaves the dialog open with the typed text and shows the error message.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.setting.AccountSettingsActivity;
import com.jalnezo.comm.widget.global.app.bean.UserBean;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.utils.ToastUtils;

import java.io.IOException;

/** "Edit" of the nick dialog: the server stores the new nick, the page shows it and the dialog closes. */
public class NickEditListener implements CommAlertDialog.OnButtonClickListener {

    private final AccountSettingsActivity activity;

    public NickEditListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final CommAlertDialog dialog, View v) {
        final String nick = activity.nickDialog.binding.txtEt.getText().toString().trim();
        // Whitespace-only input is empty after the trim and stops here with a toast, without
        // sending a request.
        if (nick.isEmpty()) {
            ToastUtils.show(R.string.nick_empty);
            return;
        }
        AccountHelper.run(() -> AccountHelper.editNick(nick), (UserBean user, IOException error) -> {
            if (error != null) {
                ToastUtils.show(error.getMessage(), Toast.LENGTH_SHORT);
                return;
            }
            activity.accountViewModel.updateUser(user);
            dialog.alertDialog.dismiss();
        });
    }
}
