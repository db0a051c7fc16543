/*
 * A one-method hook; an implementing tab puts its reaction to a repeated tap in it.
 */
package unnamed;

/**
 * A main tab that reacts when its tab is tapped again while it is on show.
 */
public interface Reselectable {
    void onReselect();
}
