/*
 * Reads the slot id from the fragment arguments in onCreate, leaving -1 when there are no
 * arguments or no such key.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Base of the widgets' function pages (hosted by SDKFunctionActivity). */
public class BaseFragment extends Fragment {

    /** The slot the page was opened from (argument "_system_widget_id"), -1 if none. */
    public int appWidgetId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created without a bundle.
        if (getArguments() != null) {
            appWidgetId = getArguments().getInt("_system_widget_id", -1);
        }
    }
}
