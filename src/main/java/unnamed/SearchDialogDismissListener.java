package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.search.SearchActivity$1;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.BaseApplication;

import unnamed.WidgetPreviewAdapter.OnItemSelectedListener;

/**
 * Click handler for a CommAlertDialog button that closes the dialog, then reports the selection.
 */
public final class SearchDialogDismissListener implements CommAlertDialog.OnClickListener {
    public final SearchActivity$1 listener;
    public final int position;
    public final Item item;

    public SearchDialogDismissListener(SearchActivity$1 listener, int position, Item item) {
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(CommAlertDialog dialog, View view) {
        // This assignment compiles only because SearchActivity$1 is an OnItemSelectedListener.
        OnItemSelectedListener listener = this.listener;
        int position = this.position;
        Item item = this.item;
        // The dialog is closed first, so onItemSelected only runs after dismissal has started.
        dialog.dialog.dismiss();
        // The action runs a short while after the dialog is dismissed
        BaseApplication.postDelayed(() -> listener.onItemSelected(position, item), 334L);
    }
}
