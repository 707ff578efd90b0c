// Stand-in for the host's resolution of plug-in bundles to their folders.
package lorlara.tresos.lib2.platform;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.Bundle;

/**
 * Resolves a bundle, or a plug-in by id, to its folder. A bundle's folder is its location
 * (see {@link PluginBundle}); plug-ins by id are made known with {@link #setPluginFolder}.
 */
public final class ResourceUtils {
    private static final Map<String, File> PLUGIN_FOLDERS = new HashMap<>();

    private ResourceUtils() {
    }

    /** Host side: the folder of the plug-in with that id. */
    public static void setPluginFolder(String pluginId, File folder) {
        PLUGIN_FOLDERS.put(pluginId, folder);
    }

    public static File pluginPathToFile(Bundle bundle, String path, boolean mustExist) {
        return resolve(new File(bundle.getLocation()), path, mustExist);
    }

    public static File pluginPathToFile(String pluginId, String path, boolean mustExist) {
        File folder = PLUGIN_FOLDERS.get(pluginId);
        return folder == null ? null : resolve(folder, path, mustExist);
    }

    /** The file of the bundle-relative path, or null when it does not exist. */
    public static File getFileInBundle(Bundle bundle, String path) {
        return pluginPathToFile(bundle, path, true);
    }

    private static File resolve(File folder, String path, boolean mustExist) {
        File file = path.isEmpty() || path.equals("/") ? folder : new File(folder, path);
        return mustExist && !file.exists() ? null : file.getAbsoluteFile();
    }
}
