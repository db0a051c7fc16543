package unnamed;

/** Same as TodoAddFragment. */
public class TodoNewFragment extends TodoAddFragment {
}
