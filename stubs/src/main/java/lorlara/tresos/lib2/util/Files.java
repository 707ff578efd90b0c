// Stand-in for the host library's file helpers.
package lorlara.tresos.lib2.util;

import java.io.File;

/** Static file helpers. */
public final class Files {
    private Files() {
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
