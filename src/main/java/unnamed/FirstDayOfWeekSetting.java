/*
 * Two-option row under boolean_1 whose title and option labels come from the caller; the options
 * are true then false, so choosing the first label stores true.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Two-option choice #1 (boolean_1): the first option (Monday) is true. */
public class FirstDayOfWeekSetting extends ChoiceFeature<Boolean> {

    /** The leading flag as the pages pass it; the row looks the same either way. */
    public final boolean flag;

    public FirstDayOfWeekSetting(boolean flag, String title, boolean def, String optionTrue, String optionFalse) {
        super("boolean_1", 0, title, Boolean.class, def, new Boolean[]{true, false}, new String[]{optionTrue, optionFalse});
        this.flag = flag;
    }

    /**
     * Reads the same boolean_1 key, so any other row that uses that key shares this value.
     */
    public static boolean isMondayFirst(RandomRange settings, boolean def) {
        return settings.get("boolean_1", boolean.class, def);
    }
}
