package unnamed;

import androidx.room.RoomDatabase;

/** The DAO implementation WidgetTodoDatabase_Impl creates; TodoDao declares no query. */
public final class TodoDaoImpl implements TodoDao {
    private final RoomDatabase __db;

    public TodoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
