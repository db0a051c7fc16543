/*
 * Closes a CommAlertDialog on click and then, after a 334 ms delay posted through BaseApplication,
 * calls the callback's onDelete with the position and item fixed at construction.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.BaseApplication;

public final class DialogDismissListener implements CommAlertDialog.OnClickListener {
    public final ItemCallback callback;
    public final int position;
    public final Item item;

    public DialogDismissListener(ItemCallback callback, int position, Item item) {
        this.callback = callback;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(CommAlertDialog dialog, View view) {
        // The fields are copied to locals so the delayed lambda captures these values.
        ItemCallback callback = this.callback;
        int position = this.position;
        Item item = this.item;
        dialog.alertDialog.dismiss();
        // The action runs a short while after the dialog is dismissed
        BaseApplication.postDelayed(() -> callback.onDelete(position, item), 334L);
    }
}
