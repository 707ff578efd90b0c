// Stand-in for the host's configuration project.
package lorlara.tresos.launcher2.project;

import java.util.HashMap;
import java.util.Map;

import lorlara.tresos.launcher2.module.ModuleConfiguration;

/** A project with its module configurations by name. */
public class ConfigurationProject {
    private final String m_name;
    private final Map<String, ModuleConfiguration> m_configs = new HashMap<>();

    public ConfigurationProject(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public void addModuleConfig(ModuleConfiguration config) {
        m_configs.put(config.getName(), config);
    }

    public ModuleConfiguration getModuleConfig(String name) {
        return m_configs.get(name);
    }
}
