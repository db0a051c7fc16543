/*
 * Click handler that closes the given dialog and then starts QuickStartActivity through the host's
 * launcher. It passes a QuickStartCallback bound to the same host to receive the result.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.jalnezo.comm.widget.global.activity.QuickStartActivity;

public final class QuickStartClickListener implements android.view.View.OnClickListener {

    public final QuickStartHost host;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {

        dialog.dismiss();
        Intent intent = new Intent(host.getHostContext(), QuickStartActivity.class);
        host.launcher.launch(intent, new QuickStartCallback(host));
    }

    public QuickStartClickListener(QuickStartHost quickStartHost, AlertDialog alertDialog) {
        host = quickStartHost;
        dialog = alertDialog;
    }

}
