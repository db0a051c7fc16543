/*
 * Callback through which a picked file reaches the head image row.
 */
package unnamed;

import java.io.File;

/** Takes the picture picked for the head image. */
public interface HeadImageHost {
    void setImage(File file);
}
