// Stand-in for the host library's file helpers.
package lorlara.tresos.lib2.util;

import java.io.File;

/** Static file helpers. */
public final class Files {
    private Files() {
    }

    /** A new empty file in the temporary folder, its name made of the prefix, a unique part and the suffix. */
    public static File getTempFile(String prefix, String suffix) throws java.io.IOException {
        return java.nio.file.Files.createTempFile(prefix, suffix).toFile();
    }

    /**
     * The path relative to the base directory, with forward slashes, or {@code defaultValue} when
     * the path is not inside the base.
     */
    public static String getRelativePath(String base, String path, String defaultValue) {
        java.nio.file.Path basePath = new File(base).getAbsoluteFile().toPath().normalize();
        java.nio.file.Path target = new File(path).getAbsoluteFile().toPath().normalize();
        if (!target.startsWith(basePath)) {
            return defaultValue;
        }
        return basePath.relativize(target).toString().replace(File.separatorChar, '/');
    }
}
