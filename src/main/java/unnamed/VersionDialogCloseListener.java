/*
 * A dialog button handler that only dismisses the dialog, which shuts it the same way the other
 * buttons do.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/**
 * "Close" on the "version upgraded" dialog.
 */
public final class VersionDialogCloseListener implements CommAlertDialog.OnButtonClickListener {
    public final MainActivity activity;

    public VersionDialogCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View v) {
        // The stored activity is not needed for closing; only the dialog's alertDialog is
        // dismissed.
        dialog.alertDialog.dismiss();
    }
}
