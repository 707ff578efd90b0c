// Stand-in for the host application's core plug-in, which carries the product's build data.
package lorlara.tresos.application.core.plugin;

/** Build data of the application; this stand-in reports itself as such. */
public class PlugInApplicationCore {
    private static final PlugInApplicationCore DEFAULT = new PlugInApplicationCore();

    public static PlugInApplicationCore getDefault() {
        return DEFAULT;
    }

    public String getVendor() {
        return "";
    }

    public String getCopyright() {
        return "";
    }

    public String getVersion() {
        return "0.0.0";
    }

    public String getReleaseVersion() {
        return "stand-in";
    }

    public String getBuildNr() {
        return "N/A";
    }

    public String getVariant() {
        return "";
    }
}
