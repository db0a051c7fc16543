/*
 * A text row for pr_site_left with a static reader; the reader's default must match the
 * constructor's so an unset design shows the same text.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The left half of the logo text (pr_site_left). */
public class PrSiteLeftSettings extends TextFeature {

    public PrSiteLeftSettings() {
        super("pr_site_left", R.string.design_pr_site_left, null, "Raccoon");
    }

    public static String getText(RandomRange settings) {
        return settings.get("pr_site_left", String.class, "Raccoon");
    }
}
