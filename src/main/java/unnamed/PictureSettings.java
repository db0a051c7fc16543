/*
 * Reads the picture source choice by delegating to RefreshController, so both read one stored
 * value.
 */
package unnamed;

/** The MIUI pictures' source: 1 = the fixed picture kept in the widget's folder, else a random file of a folder. */
public class PictureSettings {

    /** The same choice as RefreshController's row (picture_mode). */
    public static int getSourceType(RandomRange settings) {
        return RefreshController.getMode(settings);
    }
}
