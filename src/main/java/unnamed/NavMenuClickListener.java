/*
 * Handles a tap on one bottom navigation item; one listener is built per index.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

/**
 * Tap on bottom nav item index: remembers it as the selected tab and shows it.
 */
public final class NavMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public NavMenuClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores the index before calling selectTab, so the activity's selectedIndex is already
        // current when the tab switches.
        activity.selectedIndex = index;
        activity.selectTab(index);
    }
}
