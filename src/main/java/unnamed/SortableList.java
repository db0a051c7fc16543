/*
 * A holder type for list rows; Entry pairs a title with an untyped data object.
 */
package unnamed;

/** The rows of ListSortActivity. */
public class SortableList {

    /** One row: its title and the bean it stands for. */
    public static class Entry {
        public String title;
        public Object data;

        public Entry() {
        }
    }
}
