// Stand-in for the host library's message-bundle accessor base class.
package lorlara.tresos.lib2.nls;

import lorlara.tresos.lib2.util.ResourceHandler;

/** Base class of generated message accessors; bundles are registered with ResourceHandler. */
public class NLS {

    public static String getLocalizedMessage(String bundleName, ClassLoader loader, String id, Object[] args) {
        return ResourceHandler.format(bundleName, id, args);
    }

    /** The message as written in the bundle; this stand-in has one language, so the same text. */
    public static String getMessage(String bundleName, ClassLoader loader, String id, Object[] args) {
        return ResourceHandler.format(bundleName, id, args);
    }
}
