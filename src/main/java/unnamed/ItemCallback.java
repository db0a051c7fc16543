/*
 * Callback for deleting one list item at a position.
 */
package unnamed;

/** Deletes a list item once its deletion is confirmed (DialogDismissListener). */
public interface ItemCallback {
    void onDelete(int position, Item item);
}
