/*
 * Click handler that moves a ClearWidgetFragment on from its current dialog: the next dialog is
 * shown first and the current one is dismissed after it.
 */
package unnamed;

import android.view.View;

public final class DialogShowClickListener implements View.OnClickListener {
    public final ClearWidgetFragment owner;

    @Override
    public final void onClick(View view) {
        ClearWidgetFragment clearWidgetFragment = owner;
        clearWidgetFragment.nextDialog.show();
        clearWidgetFragment.currentDialog.dismiss();
    }

    public DialogShowClickListener(ClearWidgetFragment clearWidgetFragment) {
        owner = clearWidgetFragment;
    }
}
