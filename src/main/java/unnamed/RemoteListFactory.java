package unnamed;

/** Same as WidgetAdapter. */
public interface RemoteListFactory<T> extends WidgetAdapter<T> {
}
