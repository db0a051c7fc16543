package unnamed;

/** Same as WidgetAdapter. */
public interface DataFactory<T> extends WidgetAdapter<T> {
}
