/*
 * One shared stateless listener: any dialog that uses it is dismissed through its alertDialog
 * field on click.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** The plain "cancel" button of a dialog: closes it. */
public class ButtonStyle implements CommAlertDialog.OnButtonClickListener {

    public static final ButtonStyle INSTANCE = new ButtonStyle();

    @Override
    public void onClick(CommAlertDialog dialog, View v) {
        dialog.alertDialog.dismiss();
    }
}
