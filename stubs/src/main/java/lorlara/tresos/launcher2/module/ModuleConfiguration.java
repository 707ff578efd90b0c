// Stand-in for a module configuration of a configuration project.
package lorlara.tresos.launcher2.module;

/** A named module configuration. */
public class ModuleConfiguration {
    private final String m_name;

    public ModuleConfiguration(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }
}
