/*
 * Base for settings rows that edit an int under one key. initView sets the title and range once
 * and wires the seekbar to write the value. bindView then shows the stored value, or def when none
 * is stored. Subclasses supply the key, title, default and bounds.
 */
package unnamed;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureSeekbarBinding;
import com.jalnezo.comm.widget.global.view.ControlSeekbar;

/** Shared row of the int settings: a title, the value and a seekbar from min to max. */
public abstract class SeekbarFeature extends BaseFeature<CommViewFeatureSeekbarBinding> {

    public final String key;
    public final int titleRes;
    public final String title;
    public final int def;
    public final int min;
    public final int max;

    public SeekbarFeature(String key, int titleRes, String title, int def, int min, int max) {
        this.key = key;
        this.titleRes = titleRes;
        this.title = title;
        this.def = def;
        this.min = min;
        this.max = max;
    }

    @Override
    public void initView(RandomRange settings) {
        // A literal title wins over titleRes; titleRes is read only when title is null.
        binding.titleTv.setText(title != null ? title : getHostContext().getString(titleRes));
        binding.controlSeekbar.setMin(min);
        binding.controlSeekbar.setMax(max);
        binding.controlSeekbar.setOnListener(new ControlSeekbar.OnSeekListener() {
            @Override
            public void onProgressChanged(int progress) {
                binding.valueTv.setText(String.valueOf(progress));
                // Writes on every change while dragging, so the design updates live. The stop
                // callback then writes the final value again.
                putValue(key, progress);
            }

            @Override
            public void onStartTrackingTouch(int progress) {
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                putValue(key, progress);
            }
        });
    }

    @Override
    public void bindView(RandomRange settings) {
        // A missing key shows def: def 14 with no stored value puts both the thumb and the label
        // at 14. The value is not clamped to min and max here.
        int value = settings.get(key, int.class, def);
        binding.controlSeekbar.setProgress(value);
        binding.valueTv.setText(String.valueOf(value));
    }
}
