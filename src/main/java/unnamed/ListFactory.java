package unnamed;

/** Same as WidgetAdapter. */
public interface ListFactory<T> extends WidgetAdapter<T> {
}
