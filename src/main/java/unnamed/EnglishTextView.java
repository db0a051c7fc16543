/*
 * Adds nothing to TextItem; the constructor only passes both arguments up.
 */
package unnamed;

/** Same as TextItem. */
public class EnglishTextView extends TextItem {

    public EnglishTextView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
