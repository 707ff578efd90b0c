// Stand-in for the host's implementation-configuration-class attribute.
package lorlara.tresos.datamodel2.asc.attribute;

/** The configuration classes of a parameter. */
public class ImplConfigClassAttribute {
    /** When a value is fixed. */
    public enum ConfigClass {
        PreCompile, Link, PostBuild
    }
}
