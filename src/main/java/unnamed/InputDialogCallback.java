/*
 * Handles the buttons of a text-input dialog through which a CheckInAddFragment adds a check-in
 * item. Confirm creates the item from non-empty text and closes the dialog. Cancel closes the
 * dialog and also finishes the host activity and removes its task. Dismiss and neutral do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.xxxlin.core.utils.ToastUtils;

public class InputDialogCallback implements DialogBuilder.DialogActionCallbacks{

    public final CheckInAddFragment host;

    public InputDialogCallback(CheckInAddFragment host) {this.host = host;}

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onNegative(AlertDialog alertDialog, EditText edit) {
        alertDialog.dismiss();
        host.getActivity().finishAndRemoveTask();
    }

    @Override
    public void onNeutral(AlertDialog alertDialog, EditText edit) {
    }

    @Override
    public void onPositive(AlertDialog alertDialog, EditText edit) {
        String checkText = edit.getText().toString();
        // Empty input keeps the dialog open and shows a short toast.
        if (!TextUtils.isEmpty(checkText)) {
            host.createCheckInItem(checkText);
            alertDialog.dismiss();
        } else {
            ToastUtils.show("请填写输入内容", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 追加输入框输入最大长度限制配置
     */
    public void applyLengthLimit(EditText edit) {
        // setFilters replaces any filters the field already had, leaving a single cap of 12
        // characters.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
    }
}
