/*
 * Forwards any click on its view to WidgetDesignActivity.pinWidget; the clicked view itself is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

/** "Add to desktop": asks the launcher to place the design. */
public class AddToDesktopClickListener implements View.OnClickListener {

    private final WidgetDesignActivity activity;

    public AddToDesktopClickListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pinWidget();
    }
}
