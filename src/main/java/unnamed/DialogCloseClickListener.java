/*
 * Button listener bound to one dialog at construction; a click dismisses that dialog and ignores
 * the dialog passed to onClick.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** Closes its dialog. */
public class DialogCloseClickListener implements CommAlertDialog.OnButtonClickListener {

    private final CommAlertDialog dialog;

    public DialogCloseClickListener(CommAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(CommAlertDialog d, View v) {
        dialog.alertDialog.dismiss();
    }
}
