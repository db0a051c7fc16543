/*
 * Opens a popup menu anchored at the tapped view, with one export entry; picking it opens the
 * activity's export panel.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** The "more" menu of the design screen: export the preview as an image. */
public class MoreMenuClickListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;

    public MoreMenuClickListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(activity, v);
        menu.getMenu().add(R.string.design_more_export);
        // The listener doesn't check which item was picked, because the menu holds only one;
        // returning true marks the click as handled.
        menu.setOnMenuItemClickListener(item -> {
            activity.showExportPanel();
            return true;
        });
        menu.show();
    }
}
