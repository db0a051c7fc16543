/*
 * A static pass-through to the shared AppWidgetCenter storage's removeDraft, keyed by the
 * descriptor's name.
 */
package unnamed;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

/** Removes a draft once its design is on the home screen; the design's settings stay under its serialId. */
public class WidgetRemover {

    public static void remove(String name) {
        AppWidgetCenter.INSTANCE.storage.removeDraft(name);
    }
}
