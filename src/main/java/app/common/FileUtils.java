package app.common;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files: the external files directory when it can be written, else
 * the internal one.
 */
public class FileUtils {

    public static String getRootDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + path);
        }
    }
}
