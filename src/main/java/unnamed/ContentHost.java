/*
 * Stores a boolean under boolean_2 as a two-button radio row whose first button means true.
 * initView gives the buttons the ids BooleanRadioListener expects. bindView checks the stored
 * button and reattaches a listener built on the current settings.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Two-option choice #2 (boolean_2): the first option is true. */
public class ContentHost extends ChoiceFeature<Boolean> {

    /** The leading flag as the pages pass it; the row looks the same either way. */
    public final boolean flag;

    public ContentHost(boolean flag, String title, boolean def, String optionTrue, String optionFalse) {
        super("boolean_2", 0, title, Boolean.class, def, new Boolean[]{true, false}, new String[]{optionTrue, optionFalse});
        this.flag = flag;
    }

    /** The two options are the show / hide buttons BooleanRadioListener knows. */
    @Override
    public void initView(RandomRange settings) {
        super.initView(settings);
        // The ids are assigned by child position, so child 0, the true option, must stay the show
        // button.
        binding.radioGroup.getChildAt(0).setId(R.id.template_boolean2_show_rb);
        binding.radioGroup.getChildAt(1).setId(R.id.template_boolean2_hide_rb);
    }

    @Override
    public void bindView(RandomRange settings) {
        // The listener is removed first so that checking the stored value does not write it back.
        binding.radioGroup.setOnCheckedChangeListener(null);
        binding.radioGroup.check(settings.get("boolean_2", boolean.class, def)
                ? R.id.template_boolean2_show_rb : R.id.template_boolean2_hide_rb);
        // A new listener on every bind keeps it tied to the settings just shown.
        binding.radioGroup.setOnCheckedChangeListener(new BooleanRadioListener(this, settings));
    }
}
