package lorlara.tresos.generator.ng.api.plugin;

import lorlara.tresos.application.core.plugin.PlugInApplicationCore;

import java.util.Dictionary;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin. Base class.
 */
public class PlugInGeneratorNgApi extends Plugin {
    /** Plugin identifier */
    public static final String  PLUGIN_ID = "lorlara.tresos.generator.ng.api.plugin"; //$NON-NLS-1$

    /** The shared instance */
    private static PlugInGeneratorNgApi plugin;

    /**
     * get name of plugin
     * 
     * @return name
     */
    public String getName() {
        // Headers of this plugin's bundle manifest.
        final Dictionary<?, ?> headers = getBundle().getHeaders();

        final String name = (String) headers.get(org.osgi.framework.Constants.BUNDLE_NAME);

        // An empty string when the manifest has no Bundle-Name header.
        return (name != null) ? name : ""; //$NON-NLS-1$
    }

    /**
     * get vendor of plugin
     * 
     * @return vendor
     */
    public String getVendor() {
        // When the application core plugin is not active, these getters fall back to "" (build
        // number: "N/A"; version: null).
        return (PlugInApplicationCore.getDefault() != null) ? PlugInApplicationCore.getDefault().getVendor()
                : ""; //$NON-NLS-1$
    }

    /**
     * get copyright of plugin
     * 
     * @return copyright
     */
    public String getCopyright() {
        return (PlugInApplicationCore.getDefault() != null) ? PlugInApplicationCore.getDefault().getCopyright()
                : ""; //$NON-NLS-1$
    }

    /**
     * get version of plugin
     * 
     * @return version
     */
    public String getVersion() {
        // The only getter that returns null when the core plugin is inactive, so callers must
        // check for it.
        return (PlugInApplicationCore.getDefault() != null) ? PlugInApplicationCore.getDefault().getVersion() : null;
    }

    /**
     * get release version of plugin
     * 
     * @return release version
     */
    public String getReleaseVersion() {
        return (PlugInApplicationCore.getDefault() != null) ? PlugInApplicationCore.getDefault().getReleaseVersion()
                : ""; //$NON-NLS-1$
    }

    /**
     * get buildnr of plugin
     * 
     * @return buildnr
     */
    public String getBuildNr() {
        return (PlugInApplicationCore.getDefault() != null) ? PlugInApplicationCore.getDefault().getBuildNr() : "N/A"; //$NON-NLS-1$
    }

    /**
     * get variant of version
     * 
     * @return variant
     */
    public String getVariant() {
        return (PlugInApplicationCore.getDefault() != null) ? PlugInApplicationCore.getDefault().getVariant() : ""; //$NON-NLS-1$
    }

    /**
     * The constructor.
     * 
     */
    public PlugInGeneratorNgApi() {
        super();
    }

    /**
     * This method is called upon plug-in activation. Stores
     * plugin instance in plugin.
     * 
     * @param context
     *            bundle context
     * @exception Exception
     *                If this method fails to start up the plug-in.
     */
    @Override
    public void start(final BundleContext context) throws Exception {
        super.start(context);

        // Assigned only after the base start succeeds, so getDefault stays null if startup throws.
        PlugInGeneratorNgApi.plugin = this;
    }

    /**
     * This method is called when the plug-in is stopped. Removes plugin
     * instance in plugin.
     * 
     * @param context
     *            bundle context
     * @exception Exception
     *                If this method fails to stop the plug-in.
     */
    @Override
    public void stop(final BundleContext context) throws Exception {
        // Cleared before the base stop, so getDefault already returns null while shutdown runs.
        PlugInGeneratorNgApi.plugin = null;

        super.stop(context);
    }

    /**
     * Returns the shared instance.
     * 
     * @return shared instance
     */
    public static PlugInGeneratorNgApi getDefault() {
        // Null before start and after stop.
        return plugin;
    }
}
