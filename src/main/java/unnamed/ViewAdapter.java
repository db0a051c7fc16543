package unnamed;

import android.widget.BaseAdapter;

/**
 * The adapter AddViewRunnable notifies after adding a view.
 */
public abstract class ViewAdapter extends BaseAdapter {

}
