/*
 * Drives PduR code generation: it builds the configuration model once, then runs one JET template
 * for each output file. createModel must run first, because it stores the generator, cache, data
 * model, model and post-build layouts as context variables for the templates to read. Which
 * optional headers, post-build files and per-module headers get produced depends on flags and
 * names read from the model. Every file goes through generateFile, which sets the "arg.file"
 * variable around the template run and reports the file unless the context is in verify mode.
 */
package lorlara.tresos.pdur.generator;

import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.api.generator.ICodeGenerator;
import lorlara.tresos.generator.api.generator.ParameterSet;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generated.jet.PduR_AdjLayerApi_c;
import lorlara.tresos.pdur.generated.jet.PduR_ApiHooks_h;
import lorlara.tresos.pdur.generated.jet.PduR_CfgTypes_xgen;
import lorlara.tresos.pdur.generated.jet.PduR_Cfg_h;
import lorlara.tresos.pdur.generated.jet.PduR_Gen_h;
import lorlara.tresos.pdur.generated.jet.PduR_Int_Cfg_h;
import lorlara.tresos.pdur.generated.jet.PduR_Lcfg_c;
import lorlara.tresos.pdur.generated.jet.PduR_Lcfg_h;
import lorlara.tresos.pdur.generated.jet.PduR_PBcfg_c_common;
import lorlara.tresos.pdur.generated.jet.PduR_PBcfg_h_common;
import lorlara.tresos.pdur.generated.jet.PduR_SymbolicNames_PBcfg_h;
import lorlara.tresos.pdur.generated.jet.PduR_SymbolicNames_VARIANT_PBcfg_h;
import lorlara.tresos.pdur.generated.jet.PduR_Types_h;
import lorlara.tresos.pdur.generated.jet.PduR_Zc_Cfg_h;
import lorlara.tresos.pdur.generated.jet.PduR_xgen;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.input.Cache;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ConfigLayoutType;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ConstConfigLayoutType;

import java.io.IOException;

/**
 * Entry point called by the code-generator framework. It supports the "generate" and "verify"
 * modes.
 */
public class Generator implements ICodeGenerator {
    // Source file locations and names.
    private static final String INCLUDE_DIR = "include/";

    private static final String SRC_DIR = "src/";
    private static final String XGEN_DIR = "xgen/";

    /**
     * Infix for post-build output names, for example "include/PduR_SymbolicNames_PBcfg.h".
     */
    private static final String POST_BUILD_ID = "PBcfg";

    @Override
    public void generate(CodeGeneratorContext innerContext) {

        // Wraps the framework context once. That single wrapper is passed to every template run,
        // so variables set on it are visible to all later templates.
        JavaGenContext context = new JavaGenContext(innerContext);
        // Model creation goes through PduRGenerator, which throws as soon as errors are reported.
        // If that happens, no template below runs.
        PduRModel model = createModel(context);

        generateFile(PduR_Cfg_h.class, getIncludeFileName("Cfg"), context);

        // The API hooks header is skipped only when hooks are disabled for every BSW module.
        if (!model.getPduRApiHooksDisabledForAllBswModules()) {
            generateFile(PduR_ApiHooks_h.class, getIncludeFileName("ApiHooks"),
                    context);
        }
        // The internal config header is needed when either of these two features is on.
        if ( (model.isMulticastFromLoTp2UpTpSupportEnabled() || model.getAutosar32Support())) {
              generateFile(PduR_Int_Cfg_h.class, getIncludeFileName("Int_Cfg"),
                        context);
        }

        generateFile(PduR_Lcfg_h.class, getIncludeFileName("Lcfg"), context);
        generateFile(PduR_Lcfg_c.class, getSourceFileName("Lcfg"), context);

        generateFile(PduR_Types_h.class, getIncludeFileName("Types"), context);

        String symbolicNamesFileName = getIncludeFileName("SymbolicNames_"
                + POST_BUILD_ID);
        generateFile(PduR_SymbolicNames_PBcfg_h.class, symbolicNamesFileName,
                context);

        generatePostBuildFiles(model, context);

        // The zero-cost config header is generated only when the model reports full zero cost.
        if (model.getZeroCostInfo().isFullZeroCost()) {
            generateFile(PduR_Zc_Cfg_h.class, getIncludeFileName("Zc_Cfg"),
                    context);
        }

        // Per-module headers and the adjacent-layer source come last.
        generateGenFiles(model, context);
    }

    /**
     * For example, "Lcfg" gives "src/PduR_Lcfg.c".
     */
    private static String getSourceFileName(String infix) {
        return getGeneratedFileDirAndName(SRC_DIR, "_" + infix, ".c");
    }

    /**
     * For example, "Cfg" gives "include/PduR_Cfg.h".
     */
    private static String getIncludeFileName(String infix) {
        return getGeneratedFileDirAndName(INCLUDE_DIR, "_" + infix, ".h");
    }

    /**
     * Unlike the other helpers, this one adds no underscore. So "_CfgTypes" gives
     * "xgen/PduR_CfgTypes.xgen", and a variant name V gives "xgen/PduRV.xgen".
     */
    private static String getXGenFileName(String infix) {
        return getGeneratedFileDirAndName(XGEN_DIR, infix, ".xgen");
    }

    private static String getGeneratedFileDirAndName(String directory,
            String infix, String fileExtension) {
        return directory + "PduR" + infix + fileExtension;
    }

    /**
     * The active variant name goes into both the xgen file name and the variant symbolic-names
     * header. For a variant "V1" these are "xgen/PduRV1.xgen" and
     * "include/PduR_SymbolicNames_V1_PBcfg.h".
     */
    private void generatePostBuildFiles(PduRModel model, JavaGenContext context) {
        String postBuildVariantName = model.getActivePostBuildVariant();

        generateFile(PduR_xgen.class, getXGenFileName(postBuildVariantName),
                context);
        generateFile(PduR_CfgTypes_xgen.class, getXGenFileName("_CfgTypes"),
                context);

        // The common PBcfg files and the per-variant header exist only when variant handling is
        // enabled. The two xgen files above are always written.
        if (model.isVariantHandlingEnabled()) {
            generateFile(PduR_PBcfg_h_common.class, getIncludeFileName("PBcfg"),
                    context);
            generateFile(PduR_PBcfg_c_common.class, getSourceFileName("PBcfg"),
                    context);

            String variantSymbolicNamesInfix = "SymbolicNames_"
                    + postBuildVariantName + "_" + POST_BUILD_ID;
            generateFile(PduR_SymbolicNames_VARIANT_PBcfg_h.class,
                    getIncludeFileName(variantSymbolicNamesInfix), context);
        }
    }

    private void generateGenFiles(PduRModel model, JavaGenContext context) {

        // Writes one header per module name. For a module "M" the file is "include/PduR_M.h".
        for (String moduleNameStr : model.getAllModuleNamesSet()) {
            // Set before each run so the shared PduR_Gen_h template sees the current module.
            context.gen.setVariable("HeaderFileName", moduleNameStr);
            String headerFileName = getIncludeFileName(moduleNameStr);
            generateFile(PduR_Gen_h.class, headerFileName, context);
        }

        generateFile(PduR_AdjLayerApi_c.class,
                getSourceFileName("AdjLayerApi"), context);
    }

    /**
     * Steps run in a fixed order: cache, then model, then post-build layout, then the constant
     * layout wrapping it. Each PduRGenerator step throws if errors were reported up to that point.
     */
    private PduRModel createModel(JavaGenContext context) {
        PduRGenerator generator = new PduRGenerator();
        Cache cache = generator.createCache(context);
        PduRModel model = generator.createModel(cache, context);
        PduR_ConfigLayoutType postbuildConfig = generator.createPostBuildConfig(
                context, model);
        PduR_ConstConfigLayoutType postbuildConstConfig = new PduR_ConstConfigLayoutType(
                postbuildConfig);
        PduRCfgDataModel cfgDataModel = new PduRCfgDataModel(cache);

        // These variable names are the keys the templates use to get these objects.
        context.gen.setVariable("PduRGenerator", generator);
        context.gen.setVariable("Cache", cache);
        context.gen.setVariable("PduRCfgDataModel", cfgDataModel);
        context.gen.setVariable("PduRModel", model);
        context.gen.setVariable("PduR_PBConfigLayout", postbuildConfig);
        context.gen.setVariable("PduR_PBConstConfigLayout", postbuildConstConfig);

        return model;
    }

    /**
     * Runs the given template for the given file name and reports the
     * generated file unless in verify mode.
     */
    private void generateFile(Class<?> template, String fileName,
            JavaGenContext context) {
        try {
            // The template reads the target file name from this variable.
            context.gen.setVariable("arg.file", fileName);
            context.jet.generate(template);

            if (!context.gen.isVerifying()) {
                GeneratorWriter writer = null;
                // If opening the writer fails, the failure is reported through PduRHelper instead
                // of being thrown, and the GENERATED_FILE message below is still added.
                try {
                    writer = context.gen.getWriter(fileName);
                } catch (IOException ex) {
                    PduRHelper
                    .reportErrorOrWarning(
                            context,
                            GeneratorOperationStatus.CAN_NOT_OPEN_FILE(fileName));
                } finally {
                    if (writer != null) {
                        writer.close();
                    }
                }

                context.gen.addMessage(GeneratorOperationStatus
                        .GENERATED_FILE(fileName));
            }
        } finally {
            // Removed in finally so a failed template run does not leave the previous file name
            // behind for the next file.
            context.gen.removeVariable("arg.file");
        }
    }

    @Override
    public String[] getAvailableModes(ParameterSet parameters) {
        return new String[] { "generate", "verify" };
    }

    @Override
    public String getDefaultMode() {
        return "generate";
    }
}
