/*
 * A clickable row that clears a fixed list of design keys and redraws the current tab, so its rows
 * show their defaults again.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureEntryBinding;

/** Restores the app settings of the design (the rows of its tab) to their defaults. */
public class AppResetItem extends BaseFeature<CommViewFeatureEntryBinding> {

    /**
     * Every key the reset clears; a new setting on this tab survives a reset unless its key is
     * added here.
     */
    public static final String[] KEYS = {"app_show", "app_label", "app_icon", "app_name", "app_size", "app_padding",
            "progress_0", "progress_1", "boolean_0"};

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(R.string.design_app_reset);
        binding.getRoot().setOnClickListener(v -> {
            for (String key : KEYS) {
                // Each putValue saves and re-renders, so one reset saves and refreshes once per
                // key.
                putValue(key, null);
            }
            // Re-selecting the same tab re-inflates its rows so they rebind from the now-cleared
            // settings.
            page.selectTab(page.selectedTab);
        });
    }
}
