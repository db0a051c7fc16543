/*
 * Shared FileFilter that accepts only regular files whose name ends in a common picture extension.
 */
package unnamed;

import java.io.FileFilter;
import java.util.Locale;

/** Regular files with a picture extension. */
public class ImageFileFilter {

    public static final FileFilter FILTER = file -> {
        // The name is lower-cased with Locale.ROOT, so "A.JPG" matches, and the result does not
        // depend on the device language.
        String name = file.getName().toLowerCase(Locale.ROOT);
        // isFile rules out directories even when their name ends in an extension such as ".png".
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".heic"));
    };
}
