/*
 * A text row for pr_site_right; keep the reader's default equal to the constructor's, as with the
 * left half.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The right half of the logo text (pr_site_right). */
public class PrSiteRightSettings extends TextFeature {

    public PrSiteRightSettings() {
        super("pr_site_right", R.string.design_pr_site_right, null, "hub");
    }

    public static String getText(RandomRange settings) {
        return settings.get("pr_site_right", String.class, "hub");
    }
}
