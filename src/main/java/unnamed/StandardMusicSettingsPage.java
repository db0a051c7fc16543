package unnamed;

/** The music widget's design page. */
public class StandardMusicSettingsPage extends MusicTabsFragment {
}
