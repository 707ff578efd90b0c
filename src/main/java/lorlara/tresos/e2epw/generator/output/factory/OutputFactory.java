/*
 * Runs the file generation for a whole model and collects the results keyed by file name. First it
 * stores the context, model and wrapper mode as JET variables, which the templates read. It then
 * generates the internal config header, an E2EXf config header when the configuration has no E2EXf
 * transformer, a header and source file for each software component, and E2EPWCheck.cfg. Each
 * component is stored as a JET variable just before its own files are generated. The arg.file
 * variable is removed before the run and again in a finally block.
 */
package lorlara.tresos.e2epw.generator.output.factory;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.e2epw.generated.jet.E2EPWCheck_cfg;
import lorlara.tresos.e2epw.generated.jet.E2EPW_Int_Cfg_h;
import lorlara.tresos.e2epw.generated.jet.E2EPW_c;
import lorlara.tresos.e2epw.generated.jet.E2EPW_h;
import lorlara.tresos.e2epw.generated.jet.E2EXf_Cfg_h;
import lorlara.tresos.e2epw.generator.auxiliary.GeneratorContext;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.e2epw.generator.output.entity.Output;
import lorlara.tresos.e2epw.generator.output.entity.OutputElement;

import java.util.LinkedHashMap;
import java.util.Map;

public class OutputFactory {

    /**
     * Counts the configured E2EXf transformers by evaluating an XPath count over the
     * configuration; a null context or a null result gives 0.
     */
    private final static long getNumberOfE2EXfTransformers(final DCtxt dCtxt) {
        long numberOfE2EXfTransformers = 0;
        if (null != dCtxt) {
            String xPathExpression = "count(as:modconf('Xfrm')[name(../..)='E2EXf'])";
            String resultXPathEvalString = dCtxt.xpath.getValue(xPathExpression);
            if (null != resultXPathEvalString) {
                // double is returned as string, replace stuff like "2.0" to "2"
                if (resultXPathEvalString.endsWith(".0")) {
                    // The XPath count arrives as a double's text, e.g. "2.0", and is cut to "2" so
                    // that Long.parseLong accepts it.
                    resultXPathEvalString = resultXPathEvalString.substring(0, resultXPathEvalString.length() - 2);
                }
                numberOfE2EXfTransformers = Long.parseLong(resultXPathEvalString);
            }
        }
        return numberOfE2EXfTransformers;
    }

    private final static String getE2EXfConfigHeaderFileName() {
        // Builds "include/E2EXf_Cfg.h".
        StringBuilder fileNameBuilder = new StringBuilder("include/");
        fileNameBuilder.append("E2EXf");
        fileNameBuilder.append("_");
        fileNameBuilder.append("Cfg");
        fileNameBuilder.append(HeaderFileSkeleton.FILENAME_SUFFIX);
        return fileNameBuilder.toString();
    }

    public Output create(final Model model, final GeneratorContext context) {
        enableWorkaroundForEmptyFileBug(context);
        try {
            // LinkedHashMap keeps generation order; a file name produced twice keeps its first
            // position but holds the later content.
            Map<String, OutputElement> result = new LinkedHashMap<String, OutputElement>();

            // Set Globals
            context.jContext.gen.setVariable(JetVariableNames.CONTEXT, context);
            // These variables must be set before the first generateFile call, because the
            // templates read them.
            context.jContext.gen.setVariable(JetVariableNames.MODEL, model);
            context.jContext.gen.setVariable(JetVariableNames.WRAPPER_MODE, NameGenerator.getWrapperModeString(model));

            OutputElement outputElement = context.generateFile(E2EPW_Int_Cfg_h.class, E2EPW_Int_Cfg_h.CONFIG_FILE_NAME);
            result.put(E2EPW_Int_Cfg_h.CONFIG_FILE_NAME, outputElement);
            
            long numberOfE2EXfTransformers = getNumberOfE2EXfTransformers(context.getDCtxtVariable());
            // A count of 0 means no E2EXf transformer is configured, so this run also generates
            // the E2EXf config header.
            if (numberOfE2EXfTransformers < 1) {
                // E2EXf configuration header is generated if no E2EXf transformer is configured
                String e2eXfCfgHFileName = getE2EXfConfigHeaderFileName();
                outputElement = context.generateFile(E2EXf_Cfg_h.class, e2eXfCfgHFileName);
                result.put(e2eXfCfgHFileName, outputElement);
            }
            
            // Each component overwrites the SOFTWARE_COMPONENT variable, so templates always see
            // the component whose files are being generated.
            for (SoftwareComponent component: model.getComponents()) {
                generateComponentFiles(component, context, result);
            }
            
            // CODEGENERATION FOR E2EPWCHECK
            result.put("E2EPWCheck.cfg", context.generateFile(E2EPWCheck_cfg.class, "E2EPWCheck.cfg"));
            
            // Returns the files in the order they were added to the map.
            return new Output(result.values());
        } finally {
            // Runs even when generation throws, so arg.file is always removed once create ends.
            enableWorkaroundForEmptyFileBug(context);
        }
    }

    /**
     * Sets the component variable, then generates that component's header and source, storing each
     * under its file name.
     */
    private void generateComponentFiles(final SoftwareComponent component, final GeneratorContext context, final Map<String, OutputElement> result) {
        String              componentName   = component.getName();
        context.jContext.gen.setVariable(JetVariableNames.SOFTWARE_COMPONENT, component);
        OutputElement       outputElement   = context.generateFile(E2EPW_h.class, E2EPW_h.makeFilename(componentName));
        result.put(E2EPW_h.makeFilename(componentName), outputElement);

        outputElement = context.generateFile(E2EPW_c.class, E2EPW_c.makeFilename(componentName));
        result.put(E2EPW_c.makeFilename(componentName), outputElement);
    }
    
    /**
     * Called both on entry to create and in its finally block.
     */
    private void enableWorkaroundForEmptyFileBug(final GeneratorContext context) {
        // Removes the variable `arg.file' from the jet context
        context.jContext.gen.removeVariable(JetVariableNames.VARIABLE_NAME_ARG_FILE);
    }
}
