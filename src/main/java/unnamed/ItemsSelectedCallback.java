package unnamed;

import java.util.List;

/** The result of a selection: success, then the two lists it reports. */
public interface ItemsSelectedCallback {
    void onSelectionResult(boolean success, List items, List otherItems);
}
