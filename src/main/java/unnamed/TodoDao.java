package unnamed;

/** DAO of WidgetTodoDatabase (table todo_item). Nothing queries it: the to-do widgets keep their lists in their KeyValueStore. */
public interface TodoDao {
}
