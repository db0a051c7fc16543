/*
 * A three-way choice of sentence alignment, stored as Gravity ints and centred by default. The
 * labels read left, centre and right, in the same order as the values.
 */
package unnamed;

import android.view.Gravity;

/** The horizontal position of the sentence (sentence_gravity). */
public class SentenceGravityItem extends ChoiceFeature<Integer> {

    /** The flag as the page passes it; the row looks the same either way. */
    public final boolean flag;

    public SentenceGravityItem(boolean flag, String title) {
        super("sentence_gravity", 0, title, Integer.class, Gravity.CENTER_HORIZONTAL,
                new Integer[]{Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT}, new String[]{"靠左", "居中", "靠右"});
        this.flag = flag;
    }
}
