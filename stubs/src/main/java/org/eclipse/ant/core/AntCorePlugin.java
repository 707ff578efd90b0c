// Stand-in for the Ant core plug-in of the Eclipse platform (the real one needs the running platform).
package org.eclipse.ant.core;

/** The Ant core plug-in; nothing needs loading outside the platform. */
public final class AntCorePlugin {
    /**
     * Unlike Eclipse's plug-in, whose getPreferences gives an AntCorePreferences, this stub's
     * getPreferences returns the plug-in itself.
     */
    private static final AntCorePlugin PLUGIN = new AntCorePlugin();

    private AntCorePlugin() {
    }

    public static AntCorePlugin getPlugin() {
        return PLUGIN;
    }

    /** The plug-in's Ant preferences; Ant's own defaults apply here, so there are none to load. */
    public Object getPreferences() {
        return this;
    }
}
