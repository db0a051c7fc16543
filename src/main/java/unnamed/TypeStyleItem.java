/*
 * A ChoiceFeature storing 0, 1 or 2 under sentence_style, with default 0; the values are listed in
 * the same order as the three style string resources.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** How the sentence is laid out (sentence_style). */
public class TypeStyleItem extends ChoiceFeature<Integer> {

    public TypeStyleItem() {
        super("sentence_style", R.string.design_style, Integer.class, 0, new Integer[]{0, 1, 2},
                new int[]{R.string.design_style_1, R.string.design_style_2, R.string.design_style_3});
    }
}
