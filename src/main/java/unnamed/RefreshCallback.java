/*
 * Result callback that calls refresh(false) on its RefreshController only when success is true;
 * both lists are ignored.
 */
package unnamed;

import java.util.List;

public final class RefreshCallback implements ResultCallback {
    public final RefreshController owner;

    @Override
    public final void onResult(boolean success, List oldList, List newList) {
        if (success) {
            owner.refresh(false);
        }
    }

    public RefreshCallback(RefreshController refreshController) {
        owner = refreshController;
    }
}
