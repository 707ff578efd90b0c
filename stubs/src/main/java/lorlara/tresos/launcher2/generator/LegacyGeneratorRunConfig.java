// Stand-in for the launcher's run description of a generator outside a configuration project.
package lorlara.tresos.launcher2.generator;

import java.util.HashMap;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute.ConfigClass;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants.Step;
import lorlara.tresos.lib2.util.OperationStatus;

/** A run on a data model, for a module and its configurations, into a generation path. */
public class LegacyGeneratorRunConfig extends GeneratorRunConfig {
    public final String moduleId;
    public final String configName;
    public final String[] moduleConfigs;
    public final String generationPath;
    public final DataModel dataModel;

    public LegacyGeneratorRunConfig(ParameterSet parameterSet, String id, String pluginId, String mode, Step step,
            ConfigClass configClass, String moduleId, String configName, String[] moduleConfigs,
            String generationPath, DataModel dataModel, HashMap<String, String> parameters,
            HashMap<String, String> variables, boolean allVariants, OperationStatus status) {
        super(id, pluginId, mode, step, configClass, parameters, variables);
        this.moduleId = moduleId;
        this.configName = configName;
        this.moduleConfigs = moduleConfigs;
        this.generationPath = generationPath;
        this.dataModel = dataModel;
    }
}
