/*
 * Finishes the design activity on any dismissal of the dialog it is set on, whether by a button,
 * back or code.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** Closing the privacy warning closes the design screen. */
public class PrivacyWarningDismissListener implements DialogInterface.OnDismissListener {

    private final WidgetDesignActivity activity;

    public PrivacyWarningDismissListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
