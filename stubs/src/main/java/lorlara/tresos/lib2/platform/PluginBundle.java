// Stand-in for an OSGi bundle of a plug-in: a symbolic name, a folder and manifest headers.
package lorlara.tresos.lib2.platform;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

/** Makes {@link Bundle}s that answer getSymbolicName, getLocation (the folder) and getHeaders. */
public final class PluginBundle {
    private PluginBundle() {
    }

    public static Bundle create(String symbolicName, File folder) {
        Dictionary<String, String> headers = new Hashtable<>();
        headers.put(Constants.BUNDLE_SYMBOLICNAME, symbolicName);
        headers.put(Constants.BUNDLE_NAME, symbolicName);
        String location = folder.getAbsolutePath();
        return (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSymbolicName": return symbolicName;
                        case "getLocation": return location;
                        case "getHeaders": return headers;
                        // Always ACTIVE, unlike a real OSGi bundle, whose state follows its
                        // lifecycle.
                        case "getState": return Bundle.ACTIVE;
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return symbolicName + " [" + location + "]";
                        // Other Bundle methods throw, unlike a real OSGi bundle, which implements
                        // them.
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
