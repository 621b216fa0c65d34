package util;

import java.io.File;

/**
 * Finds a saved file by its path without the extension: the launch image is saved with the
 * extension of its URL ("loading_img.png") and looked up without it.
 */
public class FileHelper {

    /**
     * Returns the path of the newest file named basePath or basePath plus an extension, or null
     * when there is none.
     */
    public static String resolveExistingFile(String basePath) {
        File base = new File(basePath);
        File[] files = base.getParentFile() == null ? null : base.getParentFile().listFiles();
        File found = null;
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && (name.equals(base.getName()) || name.startsWith(base.getName() + "."))
                        && (found == null || file.lastModified() > found.lastModified())) {
                    found = file;
                }
            }
        }
        return found == null ? null : found.getAbsolutePath();
    }
}
