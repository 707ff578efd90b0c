// Stand-in for the host's xgen API: a post-build layout that names the C types of its members.
package eb.tresos.xgen.api;

public interface ICustomTypeName {
    /** @return the C type name of the given layout class, or null for its default name */
    String getCustomTypeName(Class<?> klass);
}
