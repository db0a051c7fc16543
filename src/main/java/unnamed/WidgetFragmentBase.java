/*
 * Design pages read their design from the fragment arguments in onCreate and track the selected
 * tab. saveState writes that tab into a Bundle the host can pass back after recreation.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of every design page hosted by WidgetDesignActivity in R.id.wrap_design. The activity passes the design
 * through the arguments _system_widget_id, _serial_id and _extra (JSON of its intent extras).
 */
public abstract class WidgetFragmentBase extends Fragment {

    /** Shared with the host activity across recreation of the page. */
    public Bundle stateBundle;
    /**
     * -1 marks "no home-screen slot". It is also the value kept when the arguments lack
     * _system_widget_id.
     */
    public int systemWidgetId = -1;
    public String serialId;
    public RandomRange extra = new RandomRange();
    public int selectedTab = 0;

    public WidgetFragmentBase() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the field defaults stay: slot -1, serialId null and an empty
        // RandomRange.
        if (args != null) {
            systemWidgetId = args.getInt("_system_widget_id", -1);
            serialId = args.getString("_serial_id");
            extra = new RandomRange(args.getString("_extra"));
        }
    }

    /** Puts the selected tab index under "tab". */
    public void saveState(Bundle out) {
        out.putInt("tab", selectedTab);
    }

    /** True in pages whose features need an account. */
    public boolean showsLoginState() {
        return false;
    }
}
