// Stand-in for the launcher's description of one generator run.
package lorlara.tresos.launcher2.generator;

import java.util.HashMap;
import java.util.Map;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute.ConfigClass;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants.Step;

/** What a generator run is given: its id, plug-in, mode, step, config class, parameters and variables. */
public class GeneratorRunConfig {
    public final String id;
    public final String pluginId;
    public final String mode;
    public final Step step;
    public final ConfigClass configClass;
    public final Map<String, String> parameters;
    public final Map<String, String> variables;

    protected GeneratorRunConfig(String id, String pluginId, String mode, Step step, ConfigClass configClass,
            HashMap<String, String> parameters, HashMap<String, String> variables) {
        this.id = id;
        this.pluginId = pluginId;
        this.mode = mode;
        this.step = step;
        this.configClass = configClass;
        this.parameters = parameters;
        this.variables = variables;
    }
}
