/*
 * Stateless button listener shared through one INSTANCE; any click dismisses, through its
 * alertDialog, whichever dialog invoked it.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** The "cancel" button of a dangerous dialog (delete account): closes it. */
public class DangerButtonStyle implements CommAlertDialog.OnButtonClickListener {

    /**
     * It keeps no fields, so one shared instance can serve every dialog.
     */
    public static final DangerButtonStyle INSTANCE = new DangerButtonStyle();

    @Override
    public void onClick(CommAlertDialog dialog, View v) {
        dialog.alertDialog.dismiss();
    }
}
