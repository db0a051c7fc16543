package unnamed;

/** Same as WidgetAdapter. */
public interface ListItemFactory<T> extends WidgetAdapter<T> {
}
