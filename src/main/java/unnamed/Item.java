package unnamed;

/** A list item passed to ItemCallback.onDelete. */
public class Item {
}
