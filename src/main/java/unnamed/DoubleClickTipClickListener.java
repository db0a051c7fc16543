/*
 * Button handler that writes true to read_def_disable_double_click_tip in the settings store and
 * then dismisses the dialog; that stored flag is what marks the tip read.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/**
 * "OK" on the "double-click is now off by default" tip: the tip is marked read, so it shows only once.
 */
public final class DoubleClickTipClickListener implements CommAlertDialog.OnButtonClickListener {
    public final MainActivity activity;

    public DoubleClickTipClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View v) {
        // The flag is written before dismissing, so it is stored whatever dismiss listeners then
        // do.
        SettingsStore.mmkv.putBoolean("read_def_disable_double_click_tip", true);
        dialog.alertDialog.dismiss();
    }
}
