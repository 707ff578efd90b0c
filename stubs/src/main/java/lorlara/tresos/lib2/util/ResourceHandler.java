// Stand-in for the host library's registry of message bundles.
package lorlara.tresos.lib2.util;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Maps a bundle name to a .properties resource (base name with dots, as for ResourceBundle) and
 * formats its patterns with {@link MessageFormat}.
 */
public final class ResourceHandler {
    private static final Map<String, String> BASE_NAMES = new HashMap<>();
    private static final Map<String, ClassLoader> LOADERS = new HashMap<>();
    private static final Map<String, Properties> LOADED = new HashMap<>();

    private ResourceHandler() {
    }

    public static synchronized void registerResourceBundle(String name, String baseName, ClassLoader loader) {
        BASE_NAMES.put(name, baseName);
        LOADERS.put(name, loader);
        LOADED.remove(name);
    }

    /** Returns the pattern of the key in the named bundle, or null. */
    public static synchronized String getPattern(String name, String key) {
        Properties properties = LOADED.get(name);
        if (properties == null) {
            properties = new Properties();
            String baseName = BASE_NAMES.get(name);
            ClassLoader loader = LOADERS.get(name);
            if (baseName != null && loader != null) {
                try (InputStream in = loader.getResourceAsStream(baseName.replace('.', '/') + ".properties")) {
                    if (in != null) {
                        properties.load(in);
                    }
                } catch (IOException e) {
                    // an unreadable bundle has no patterns
                }
            }
            LOADED.put(name, properties);
        }
        return properties.getProperty(key);
    }

    /** Formats the key's pattern with the parameters; without a pattern, the key and parameters. */
    public static String format(String name, String key, Object[] params) {
        String pattern = getPattern(name, key);
        Object[] args = params == null ? new Object[0] : params;
        if (pattern == null) {
            StringBuilder text = new StringBuilder(key);
            for (Object arg : args) {
                text.append(' ').append(arg);
            }
            return text.toString();
        }
        return new MessageFormat(pattern).format(args);
    }
}
