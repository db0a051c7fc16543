/*
 * Builder that places a new EditText in the dialog and, after showing it, replaces each button's
 * click listener so that taps go to callbacks instead of the default dismiss. callbacks is read at
 * click and at dismiss time, so it may be set after showDialog; while it is null, the buttons do
 * nothing and the dialog stays open.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * An AlertDialog with one EditText whose buttons call {@link #callbacks} with (dialog, editText) and never close
 * it by themselves; the callbacks decide.
 */
public class DialogBuilder extends AlertDialog.Builder {

    public final EditText editText;
    public DialogActionCallbacks callbacks;

    public DialogBuilder(Context context) {
        super(context);
        editText = new EditText(context);
        setView(editText);
    }

    public AlertDialog showDialog() {
        final AlertDialog dialog = create();
        dialog.setOnDismissListener(d -> {
            if (callbacks != null) {
                callbacks.onDismiss(d);
            }
        });
        // Routing must come after show, because the dialog's buttons are only available once it
        // has been shown.
        dialog.show();
        route(dialog, DialogInterface.BUTTON_POSITIVE);
        route(dialog, DialogInterface.BUTTON_NEGATIVE);
        route(dialog, DialogInterface.BUTTON_NEUTRAL);
        return dialog;
    }

    /**
     * Overridden so that a plain show() also routes the buttons; the builder's own show would
     * leave them dismissing the dialog.
     */
    @Override
    public AlertDialog show() {
        return showDialog();
    }

    private void route(final AlertDialog dialog, final int which) {
        Button button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        // A View listener set on the button replaces the dialog's own handler, which would
        // otherwise dismiss the dialog after the click.
        button.setOnClickListener(v -> {
            if (callbacks == null) {
                return;
            }
            if (which == DialogInterface.BUTTON_POSITIVE) {
                callbacks.onPositive(dialog, editText);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                callbacks.onNegative(dialog, editText);
            } else {
                callbacks.onNeutral(dialog, editText);
            }
        });
    }

    public interface DialogActionCallbacks {
        void onDismiss(DialogInterface dialog);

        void onPositive(AlertDialog dialog, EditText edit);

        void onNegative(AlertDialog dialog, EditText edit);

        void onNeutral(AlertDialog dialog, EditText edit);
    }
}
