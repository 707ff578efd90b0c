// Stand-in for the host library's access to system properties.
package lorlara.tresos.lib2.util;

/** Reads and sets Java system properties. */
public final class SystemProperties {
    private SystemProperties() {
    }

    public static String getString(String name, String defaultValue) {
        return System.getProperty(name, defaultValue);
    }

    public static void setString(String name, String value) {
        System.setProperty(name, value);
    }
}
