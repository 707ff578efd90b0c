// Stand-in for the launcher's run description of a generator inside a configuration project.
package lorlara.tresos.launcher2.generator;

import java.util.HashMap;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute.ConfigClass;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants.Step;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;

/** A run in a project, for one module configuration. */
public class ProjectGeneratorRunConfig extends GeneratorRunConfig {
    public final ConfigurationProject project;
    public final ModuleConfiguration moduleConfiguration;

    public ProjectGeneratorRunConfig(ParameterSet parameterSet, String id, String pluginId,
            ConfigurationProject project, HashMap<String, String> variables, Step step, String mode,
            ConfigClass configClass, ModuleConfiguration moduleConfiguration, HashMap<String, String> parameters,
            boolean allVariants, OperationStatus status) {
        super(id, pluginId, mode, step, configClass, parameters, variables);
        this.project = project;
        this.moduleConfiguration = moduleConfiguration;
    }
}
