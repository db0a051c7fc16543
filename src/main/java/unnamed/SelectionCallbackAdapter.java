/*
 * Adapts a selection result to a RefreshController. It calls refresh(true) only when the selection
 * succeeded; both item lists are ignored, and a failed selection does nothing.
 */
package unnamed;

import java.util.List;

public final class SelectionCallbackAdapter implements ItemsSelectedCallback {
    public final RefreshController listener;

    public SelectionCallbackAdapter(RefreshController controller) {
        this.listener = controller;
    }

    @Override
    public final void onSelectionResult(boolean success, List items, List otherItems) {
        RefreshController controller = this.listener;
        if (success) {
            controller.refresh(true);
        }
    }
}
