/*
 * Button listener whose click only dismisses the calling dialog through its alertDialog; it does
 * nothing to the saved image or to the activity's state.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** "Close" of the saved-image dialog. */
public class DialogShareCloseListener implements CommAlertDialog.OnButtonClickListener {

    private final WidgetDesignActivity activity;

    public DialogShareCloseListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View v) {
        dialog.alertDialog.dismiss();
    }
}
