package unnamed;

/** Same as BaseWidgetAdapter. */
public abstract class BaseListFactory<T> extends BaseWidgetAdapter<T> implements ListFactory<T>, RemoteListFactory<T> {
}
