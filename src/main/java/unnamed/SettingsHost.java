/*
 * Row for count_init. A tap opens CounterInitClickListener. The overridden putValue rebinds right
 * after saving, so the number shown follows the new value.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureEntryBinding;

/** The counter's initial value (count_init), set in a dialog. */
public class SettingsHost extends BaseFeature<CommViewFeatureEntryBinding> {

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(R.string.design_count_init);
        binding.getRoot().setOnClickListener(new CounterInitClickListener(this));
    }

    @Override
    public void bindView(RandomRange settings) {
        binding.valueTv.setText(String.valueOf(getStep(settings)));
    }

    @Override
    public void putValue(String key, Object value) {
        super.putValue(key, value);
        bindView(getSettings());
    }

    public static int getStep(RandomRange settings) {
        // Returns 0 when count_init was never set.
        return settings.get("count_init", int.class, 0);
    }
}
