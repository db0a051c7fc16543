/*
 * Passes centre gravity as the default of the inherited gravity setting.
 */
package unnamed;

import android.view.Gravity;

/** The alignment of the content: GravitySetting's row (gravity). */
public class AlignItem extends GravitySetting {

    public AlignItem() {
        super(Gravity.CENTER);
    }
}
