/*
 * Callback contract: a dialog hands back all of its results at once in one map.
 */
package unnamed;

import java.util.HashMap;

/** A dialog's owner that takes the values the dialog returns, key by key. */
public interface DataReturnDialog {
    void returnData(HashMap<String, Object> data);
}
