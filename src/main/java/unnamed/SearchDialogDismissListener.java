package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.search.SearchActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.BaseApplication;

import unnamed.WidgetPreviewAdapter.OnItemSelectedListener;

/**
 * Click handler for a CommAlertDialog button that closes the dialog, then reports the selection.
 */
public final class SearchDialogDismissListener implements CommAlertDialog.OnClickListener {
    public final OnItemSelectedListener listener;
    public final int position;
    public final CatalogueEntry item;

    public SearchDialogDismissListener(OnItemSelectedListener listener, int position, CatalogueEntry item) {
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(CommAlertDialog dialog, View view) {
        // The listener is SearchActivity's OnItemSelectedListener, which opens the design page.
        // The dialog is closed first, so onItemSelected only runs after dismissal has started.
        dialog.alertDialog.dismiss();
        // The action runs a short while after the dialog is dismissed
        BaseApplication.postDelayed(() -> listener.onItemSelected(item.widgetType), 334L);
    }
}
