package unnamed;

/** Same as TodoAddActivity. */
public class TodoNewActivity extends TodoAddActivity {
}
