/*
 * A dialog button handler that opens BASE_URL joined with PATH_UPDATE_LOG in whatever handles
 * ACTION_VIEW, then dismisses the dialog. It holds the MainActivity used to start that view.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/**
 * "See what's new" on the "version upgraded" dialog: opens the update log page of the app's server.
 */
public final class UpdateLogClickListener implements CommAlertDialog.OnButtonClickListener {
    public final MainActivity activity;

    public UpdateLogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View v) {
        // The URL is a plain string concatenation, so PATH_UPDATE_LOG must fit directly onto
        // BASE_URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.BASE_URL + ApiConfig.PATH_UPDATE_LOG)));
        dialog.alertDialog.dismiss();
    }
}
