/*
 * Handles a dialog that edits a number format pattern. loadCurrentText fills the field from the
 * host's text view. Neutral inserts "%d" at the cursor unless the pattern already has one, and
 * negative resets the field to "%d". Positive checks the pattern by formatting 0 and stores it
 * under "text_format". The dialog closes only when the check passes.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.xxxlin.core.utils.ToastUtils;

public class TextFormatDialogListener implements DialogBuilder.DialogActionCallbacks {

    public final TextFormatOwner host;

    public TextFormatDialogListener(TextFormatOwner owner) {
        host = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public void loadCurrentText(EditText et) {
        et.setText(host.binding.textContent.getText());
    }

    @Override
    public void onNeutral(AlertDialog dialog, EditText et) {
        // Only one "%d" is inserted; pressing again once it exists changes nothing.
        if (!et.getText().toString().contains("%d")) {
            int selectionStart = et.getSelectionStart();
            et.getText().insert(selectionStart, "%d");
        }
    }

    @Override
    public void onNegative(AlertDialog dialog, EditText et) {
        // Resets the text to the plain placeholder; this method does not close the dialog.
        et.setText("%d");
    }

    @Override
    public void onPositive(AlertDialog dialog, EditText et) {
        String format = et.getText().toString();
        try {
            // A trial format with 0 rejects bad patterns before saving. "Day %d" gives "Day 0" and
            // is saved. "%s %d" has no second argument, so it throws and only a toast appears.
            String.format(format, 0);
            host.putValue("text_format", format);
            // 关闭窗口
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("表达式错误", Toast.LENGTH_SHORT);
        }
    }
}
