/*
 * Base for settings rows that edit a boolean under one key. initView sets the title, and bindView
 * shows the stored value or def, then lets toggles write it back.
 */
package unnamed;

import android.widget.CompoundButton;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureSwitchBinding;

/** Shared row of the on/off settings. */
public abstract class SwitchFeature extends BaseFeature<CommViewFeatureSwitchBinding> {

    public final String key;
    public final int titleRes;
    public final String title;
    public final boolean def;
    /**
     * The lambda calls key() because a field initialiser may not read the blank final key by its
     * simple name before the constructor assigns it.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = (button, checked) -> putValue(key(), checked);

    public SwitchFeature(String key, int titleRes, String title, boolean def) {
        this.key = key;
        this.titleRes = titleRes;
        this.title = title;
        this.def = def;
    }

    private String key() {
        return key;
    }

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(title != null ? title : getHostContext().getString(titleRes));
    }

    @Override
    public void bindView(RandomRange settings) {
        // Detaching the listener first keeps setChecked from firing it, so binding a stored value
        // never writes it back as if the user had changed it.
        binding.switchBtn.setOnCheckedChangeListener(null);
        binding.switchBtn.setChecked(settings.get(key, boolean.class, def));
        binding.switchBtn.setOnCheckedChangeListener(checkedListener);
    }
}
