/*
 * A single callback that takes a success flag and two raw lists reported together.
 */
package unnamed;

import java.util.List;

/** The result of a request: success, then the two lists it reports (e.g. granted and denied). */
public interface ResultCallback {
    void onResult(boolean success, List oldList, List newList);
}
