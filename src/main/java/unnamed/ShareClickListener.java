/*
 * Dialog button that shares a saved design image. The file is turned into a FileProvider content
 * URI and sent with ACTION_SEND through a chooser, and then the dialog closes.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.io.File;

/** "Share" of the saved-image dialog: sends the file through the system share sheet. */
public class ShareClickListener implements CommAlertDialog.OnButtonClickListener {

    private final WidgetDesignActivity activity;
    private final File file;

    public ShareClickListener(WidgetDesignActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View v) {
        // The authority must match a FileProvider declared for the app, and the file must lie
        // inside that provider's configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".design.fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        // Only a .png suffix gives image/png; any other name is labelled image/jpeg.
        send.setType(file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without needing storage access of its own.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, file.getName()));
        dialog.alertDialog.dismiss();
    }
}
