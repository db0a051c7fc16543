/*
 * Alias of EnglishTextView with the same constructor.
 */
package unnamed;

/** Same as EnglishTextView. */
public class LocalTextView extends EnglishTextView {

    public LocalTextView(RemoteWidgetView rv, int viewId) {
        super(rv, viewId);
    }
}
