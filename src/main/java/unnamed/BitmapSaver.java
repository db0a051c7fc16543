/*
 * Compresses a bitmap straight into a file stream in the given format and quality, and returns
 * success as a boolean. Open, write or close failures are logged rather than thrown.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a bitmap into a file. */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            AppLog.error("save " + file + " failed: " + e);
            return false;
        }
    }
}
