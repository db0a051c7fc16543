package unnamed;

/** Design page of the bubble clock: the design-widget page. */
public class BubbleClockFragment extends DesignTabsFragment {
}
