package unnamed;

/** Design page of CardTimeWidget: the timer page. */
public class CardTimeSettingsFragment extends TimerTabsFragment {
}
