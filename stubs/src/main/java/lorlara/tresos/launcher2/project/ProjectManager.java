// Stand-in for the host's project manager.
package lorlara.tresos.launcher2.project;

import java.util.HashMap;
import java.util.Map;

/** Knows the open configuration projects; initialized once a project is added. */
public final class ProjectManager {
    private static final Map<String, ConfigurationProject> PROJECTS = new HashMap<>();

    private ProjectManager() {
    }

    public static synchronized void addConfigurationProject(ConfigurationProject project) {
        PROJECTS.put(project.getName(), project);
    }

    public static synchronized boolean isInitialized() {
        return !PROJECTS.isEmpty();
    }

    public static synchronized ConfigurationProject getConfigurationProject(String name) {
        return PROJECTS.get(name);
    }
}
