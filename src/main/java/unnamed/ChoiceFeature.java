/*
 * Base for single-choice settings rows. initView creates one radio button per value and records
 * each button's generated id in ids. bindView checks the button whose value matches the stored
 * one, and onChecked turns a checked id back into its value and stores it under key. values,
 * labels or labelRes, and ids are parallel arrays indexed alike.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureChoiceBinding;

import java.util.Objects;

/** Shared row of the settings that take one of a few values: a radio button per value. */
public abstract class ChoiceFeature<T> extends BaseFeature<CommViewFeatureChoiceBinding> {

    public final String key;
    public final int titleRes;
    public final String title;
    /**
     * Passed to settings.get so the stored value is read as T.
     */
    public final Class<T> type;
    public final T def;
    public final T[] values;
    public final String[] labels;
    /**
     * Exactly one of labels and labelRes is non-null, depending on which constructor ran; initView
     * tests labels first.
     */
    public final int[] labelRes;
    /**
     * ids[i] is the view id of the button for values[i]; it is filled in by initView, so bindView
     * and onChecked only work after it.
     */
    private final int[] ids;
    /**
     * Kept in a field so bindView can detach it and attach the same instance again.
     */
    private final RadioGroup.OnCheckedChangeListener checkedListener = this::onChecked;

    /**
     * labels needs at least values.length entries, since initView indexes it by the value's
     * position.
     */
    public ChoiceFeature(String key, int titleRes, String title, Class<T> type, T def, T[] values, String[] labels) {
        this.key = key;
        this.titleRes = titleRes;
        this.title = title;
        this.type = type;
        this.def = def;
        this.values = values;
        this.labels = labels;
        this.labelRes = null;
        this.ids = new int[values.length];
    }

    public ChoiceFeature(String key, int titleRes, Class<T> type, T def, T[] values, int[] labelRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.title = null;
        this.type = type;
        this.def = def;
        this.values = values;
        this.labels = null;
        this.labelRes = labelRes;
        this.ids = new int[values.length];
    }

    @Override
    public void initView(RandomRange settings) {
        // A literal title wins; titleRes is only resolved when title is null.
        binding.titleTv.setText(title != null ? title : getHostContext().getString(titleRes));
        for (int i = 0; i < values.length; i++) {
            RadioButton button = new RadioButton(getHostContext());
            // Generated ids keep the buttons distinct so that RadioGroup.check and the listener
            // can identify them.
            ids[i] = View.generateViewId();
            button.setId(ids[i]);
            button.setText(labels != null ? labels[i] : getHostContext().getString(labelRes[i]));
            binding.radioGroup.addView(button);
        }
    }

    @Override
    public void bindView(RandomRange settings) {
        T current = settings.get(key, type, def);
        // Detached so that the programmatic check below does not fire onChecked and write the same
        // value back.
        binding.radioGroup.setOnCheckedChangeListener(null);
        for (int i = 0; i < values.length; i++) {
            // Objects.equals also matches a null value. For example, with values {0, 1, 2} and 1
            // stored, ids[1] is checked; if nothing matches, check is never called.
            if (Objects.equals(values[i], current)) {
                binding.radioGroup.check(ids[i]);
            }
        }
        binding.radioGroup.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Maps the checked id back to its value; tapping the third button of {0, 1, 2} stores 2 under
     * key.
     */
    private void onChecked(RadioGroup group, int checkedId) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == checkedId) {
                putValue(key, values[i]);
            }
        }
    }
}
