/*
 * Lets callers reach the single RemoteWidgetView behind a layout composite.
 */
package unnamed;

/** A layout composite over the fixed ids of one widget layout. */
public interface RemoteHolder {
    RemoteWidgetView getRemoteView();
}
