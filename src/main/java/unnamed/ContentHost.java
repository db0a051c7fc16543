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
}
