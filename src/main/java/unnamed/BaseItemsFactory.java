package unnamed;

/** Same as BaseWidgetAdapter. */
public abstract class BaseItemsFactory<T> extends BaseWidgetAdapter<T> implements ItemsFactory<T> {
}
