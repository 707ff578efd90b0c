// Stand-in for the Eclipse plug-in base class (the real one needs the running platform).
package org.eclipse.core.runtime;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/** A plug-in's activator; {@link #getBundle()} is the bundle it was started with. */
public class Plugin {
    private Bundle m_bundle;

    public void start(BundleContext context) throws Exception {
        m_bundle = context.getBundle();
    }

    public void stop(BundleContext context) throws Exception {
        m_bundle = null;
    }

    public final Bundle getBundle() {
        return m_bundle;
    }
}
