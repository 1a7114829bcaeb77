/*
 * Keeps one temporary file in a static field shared across the process. A null argument deletes
 * the stored file if it exists, and a non-null argument replaces the stored reference.
 */
package song.image.crop;

import java.io.File;

public class CropTempFile {
    private static File tempFile;

    public static File getTempFile() {
        return tempFile;
    }

    public static void setTempFile(File f) {
        if (f == null) {
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        } else {
            tempFile = f;
        }
    }
}
