package unnamed;

/** Same as WidgetAdapter. */
public interface ItemsFactory<T> extends WidgetAdapter<T> {
}
