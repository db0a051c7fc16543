package unnamed;

/** Same as BaseWidgetAdapter. */
public abstract class BaseListAdapter<T> extends BaseWidgetAdapter<T> implements ListItemFactory<T>, DataFactory<T> {
}
