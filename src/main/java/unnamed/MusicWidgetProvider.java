package unnamed;

/** The music widget's design page (its @WidgetBinding name). */
public class MusicWidgetProvider extends MusicTabsFragment {
}
