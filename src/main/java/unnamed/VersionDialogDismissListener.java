/*
 * A dismiss listener that records a version code in VersionStore whenever the dialog goes away.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

/**
 * The "version upgraded" dialog was seen: the current version code is stored, so it shows only once.
 */
public final class VersionDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public VersionDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, whichever button or back press closed the dialog, and it
        // writes the fixed value 194 under version_code.
        VersionStore.mmkv.putInt("version_code", 194);
    }
}
