/*
 * Backs a number-entry dialog: setupEditText prepares the field, the positive button parses and
 * stores count_init, and the negative button closes the dialog. Dismiss and neutral do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.xxxlin.core.utils.ToastUtils;

/** The counter's initial-value dialog: a whole number is stored as count_init. */
public class CounterInitListener implements DialogBuilder.DialogActionCallbacks {

    public final SettingsHost host;

    public CounterInitListener(SettingsHost host) {
        this.host = host;
    }

    public void setupEditText(EditText et) {
        // Digits with an optional sign, so negative starting values can be entered.
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        // Pre-filled with SettingsHost.getStep of the current settings.
        et.setText(String.valueOf(SettingsHost.getStep(host.getSettings())));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onPositive(AlertDialog dialog, EditText edit) {
        try {
            // The text is trimmed before parsing, and the dialog closes only after a successful
            // write.
            host.putValue("count_init", Integer.parseInt(edit.getText().toString().trim()));
            dialog.dismiss();
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入整数", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNegative(AlertDialog dialog, EditText edit) {
        dialog.dismiss();
    }

    @Override
    public void onNeutral(AlertDialog dialog, EditText edit) {
    }
}
