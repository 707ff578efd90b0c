// Stand-in for the Eclipse platform's runtime facade (the real one needs the running platform).
package org.eclipse.core.runtime;

/** Platform queries the project uses. */
public final class Platform {
    private Platform() {
    }

    /** Debug mode is on when the system property "osgi.debug" is set, as with -debug. */
    public static boolean inDebugMode() {
        return System.getProperty("osgi.debug") != null;
    }
}
