/*
 * A ChoiceFeature storing 0, 1 or 2 under sentence_type, with default 0; the values are listed in
 * the same order as the three string resources.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The kind of sentence shown (sentence_type). */
public class TypeItem extends ChoiceFeature<Integer> {

    public TypeItem() {
        super("sentence_type", R.string.design_type, Integer.class, 0, new Integer[]{0, 1, 2},
                new int[]{R.string.design_type_all, R.string.design_type_poem, R.string.design_type_quote});
    }
}
