package lorlara.tresos.soad.generator;

import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.ICodeGenerator2;
import lorlara.tresos.generator.api.generator.ParameterSet;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.soad.generated.jet.SoAd_CfgTypes_xgen;
import lorlara.tresos.soad.generated.jet.SoAd_Cfg_h;
import lorlara.tresos.soad.generated.jet.SoAd_Lcfg_c;
import lorlara.tresos.soad.generated.jet.SoAd_Lcfg_h;
import lorlara.tresos.soad.generated.jet.SoAd_PBRAMcfg_h;
import lorlara.tresos.soad.generated.jet.SoAd_PBcfg_c;
import lorlara.tresos.soad.generated.jet.SoAd_PBcfg_h;
import lorlara.tresos.soad.generated.jet.SoAd_Types_h;
import lorlara.tresos.soad.generated.jet.SoAd_xgen;
import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.adapter.impl.DataContextAdapter;
import lorlara.tresos.soad.generator.input.check.HeaderModeCheck;
import lorlara.tresos.soad.generator.input.check.IPAddressCheck;
import lorlara.tresos.soad.generator.input.check.LastIsBestTriggerTransmitCheck;
import lorlara.tresos.soad.generator.input.check.NotificationApiCheck;
import lorlara.tresos.soad.generator.input.check.ReferenceCheck;
import lorlara.tresos.soad.generator.input.check.SoAdSocketTxPduCollectionSemanticsCheck;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.intermediate.LinkTimeModel;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.PreCompileTimeModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.check.BufferCheck;
import lorlara.tresos.soad.generator.output.linktime.LinkTimeData;
import lorlara.tresos.soad.generator.output.postbuild.PostBuildData;
import lorlara.tresos.soad.generator.output.postbuild.check.MemoryCheck;
import lorlara.tresos.soad.generator.output.precompile.PreCompileData;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Generator entry point.
 */
public final class Generator implements ICodeGenerator2 {

    /**
     * Checks to be executed for general generated input structures.
     */
    private static final Collection<AbstractCheck<Cache>> INPUT_CHECKS =
            new LinkedList<AbstractCheck<Cache>>();

    /**
     * Checks to be executed after establishing precompile model.
     */
    private static final Collection<AbstractCheck<PreCompileTimeModel>> MODEL_PRECOMPILE_CHECKS =
            new LinkedList<AbstractCheck<PreCompileTimeModel>>();

    /**
     * Checks to be executed after establishing link time model.
     */
    private static final Collection<AbstractCheck<LinkTimeModel>> MODEL_LINKTIME_CHECKS =
            new LinkedList<AbstractCheck<LinkTimeModel>>();

    /**
     * Checks to be executed after establishing postbuild model.
     */
    private static final Collection<AbstractCheck<PostBuildModel>> MODEL_POSTBUILD_CHECKS =
            new LinkedList<AbstractCheck<PostBuildModel>>();

    /**
     * Checks to be executed after establishing precompile output data.
     */
    private static final Collection<AbstractCheck<PreCompileData>> OUTPUT_PRECOMPILE_CHECKS =
            new LinkedList<AbstractCheck<PreCompileData>>();

    /**
     * Checks to be executed after establishing link time output data.
     */
    private static final Collection<AbstractCheck<LinkTimeData>> OUTPUT_LINKTIME_CHECKS =
            new LinkedList<AbstractCheck<LinkTimeData>>();

    /**
     * Checks to be executed after establishing postbuild output data.
     */
    private static final Collection<AbstractCheck<PostBuildData>> OUTPUT_POSTBUILD_CHECKS =
            new LinkedList<AbstractCheck<PostBuildData>>();

    /**
     * Available execution modes.
     */
    private static final String[] AVAILABLE_MODES = {
        "generate",
        "verify",
    };

    /**
     * Generated source file name template.
     */
    private static final String SOURCE_NAME_TEMPLATE = "src/SoAd_%s.c";

    /**
     * Generated header file name template.
     */
    private static final String HEADER_NAME_TEMPLATE = "include/SoAd_%s.h";

    /**
     * Generated xgen file name template.
     */
    private static final String XGEN_NAME_TEMPLATE = "xgen/SoAd%s.xgen";

    static {
        // Checks run in insertion order, and all of them run before errors are evaluated, so every
        // input problem is reported in one pass.
        INPUT_CHECKS.add(new ReferenceCheck());
        INPUT_CHECKS.add(new NotificationApiCheck());
        INPUT_CHECKS.add(new HeaderModeCheck());
        INPUT_CHECKS.add(new IPAddressCheck());
        INPUT_CHECKS.add(new SoAdSocketTxPduCollectionSemanticsCheck());
        INPUT_CHECKS.add(new LastIsBestTriggerTransmitCheck());
        // The precompile and link-time check lists stay empty, so those stages only re-test
        // accumulated errors.
        MODEL_POSTBUILD_CHECKS.add(new BufferCheck());
        OUTPUT_POSTBUILD_CHECKS.add(new MemoryCheck());
    }

    /**
     * Build header file name.
     * @param infix part of name to insert
     * @return generated header file name
     */
    private static String constructHeaderFileName(String infix) {
        return String.format(HEADER_NAME_TEMPLATE, infix);
    }

    /**
     * Build source file name.
     * @param infix part of name to insert
     * @return generated source file name
     */
    private static String constructSourceFileName(String infix) {
        return String.format(SOURCE_NAME_TEMPLATE, infix);
    }

    /**
     * Build xgen file name.
     * @param suffix postbuild variant
     * @return generated xgen file name
     */
    private static String constructXGenFileName(String suffix) {
        return String.format(XGEN_NAME_TEMPLATE, suffix);
    }

    @Override
    public void generate(CodeGeneratorContext innerContext) {
        Context context = new Context(innerContext);
        try {
            Cache cache = readInput(context);
            // All three variants take the postbuild path, which builds link-time and precompile
            // output as nested steps; any other value generates nothing.
            switch (cache.SoAd.IMPLEMENTATION_CONFIG_VARIANT) {
                case VARIANT_PRE_COMPILE:
                case VARIANT_LINK_TIME:
                case VARIANT_POST_BUILD:
                    generatePostBuild(context, cache);
                    break;
                default:
                    break;
            }
        } catch (UnexpectedException exception) {
            // fatal.notify throws FatalErrorException after reporting, so generation ends with
            // that error.
            context.fatal.notify(GeneratorOperationStatus.UNEXPECTED_EXCEPTION(exception.getMessage()));
        }
    }

    @Override
    public String[] getAvailableModes(ParameterSet configuration) {
        // A copy is returned so callers cannot alter the shared array.
        return AVAILABLE_MODES.clone();
    }

    @Override
    public String getDefaultMode() {
        // "generate" is the default because it is first in the array; reordering the array changes
        // the default.
        return AVAILABLE_MODES[0];
    }

    @Override
    public void verifySystemModel(CodeGeneratorContext context, APIOperationStatus status) {
    }

    /**
     * Execute checks and throw exception on any failure.
     * @param <InputT> checked input type
     * @param context execution context
     * @param input input to check
     * @param allChecks checks to execute
     */
    private <InputT> void check(Context context, InputT input, Iterable<AbstractCheck<InputT>> allChecks) {
        // Aborts before the checks if earlier stages left errors, so checks never run on data from
        // a failed step.
        context.fatal.assertFalse(context.environment.gen.hasErrors(), GeneratorOperationStatus.FAILURE());
        for (AbstractCheck<InputT> check : allChecks) {
            check.check(input, context);
        }
        // Checks may only report through message; this turns any error they recorded into a single
        // fatal failure.
        context.fatal.assertFalse(context.environment.gen.hasErrors(), GeneratorOperationStatus.FAILURE());
    }

    /**
     * Generate single file using given template and configure {@code arg.file} variable accordingly.
     * @param template template to execute
     * @param fileName generated file name
     * @param context execution context
     */
    private void generateFile(Class<?> template, String fileName, Context context) {
        try {
            // The variable is removed in finally so a failed template cannot leak this file name
            // into the next generation.
            context.environment.gen.setVariable("arg.file", fileName);
            context.environment.jet.generate(template);
        } finally {
            context.environment.gen.removeVariable("arg.file");
        }
    }

    /**
     * Generate link time output.
     * @param factory type variant factory
     * @param context execution context
     * @param model link time model
     * @return link time output
     */
    private LinkTimeData generateLinkTime(TypeVariantFactory factory,
                                          Context context,
                                          LinkTimeModel model) {
        check(context, model, MODEL_LINKTIME_CHECKS);
        PreCompileData precompileOutput = generatePreCompile(factory, context, model);
        LinkTimeData output = LinkTimeData.newInstance(model, precompileOutput);
        check(context, output, OUTPUT_LINKTIME_CHECKS);
        // The output must be registered before the templates run, because they read it from this
        // variable.
        context.environment.gen.setVariable("arg.SoAd.data.linktime", output);
        generateFile(SoAd_Lcfg_c.class, constructSourceFileName("Lcfg"), context);
        generateFile(SoAd_Lcfg_h.class, constructHeaderFileName("Lcfg"), context);
        return output;
    }

    /**
     * Generate full postbuild output.
     * @param context execution context
     * @param cache input data
     */
    private void generatePostBuild(Context context, Cache cache) {
        PostBuildModel model = new PostBuildModel(context, cache);
        TypeVariantFactory factory = new TypeVariantFactory(context, model);
        generatePostBuild(factory, context, model);
        // Written last, after every nested stage has produced its files and registered its data
        // variables.
        generateFile(SoAd_PBRAMcfg_h.class, constructHeaderFileName("PBRAMcfg"), context);
    }

    /**
     * Generate postbuild output.
     * @param factory type variant factory
     * @param context execution context
     * @param model postbuild model
     * @return postbuild output
     */
    private PostBuildData generatePostBuild(TypeVariantFactory factory,
                                            Context context,
                                            PostBuildModel model) {
        check(context, model, MODEL_POSTBUILD_CHECKS);
        // The postbuild model is passed as the link-time model, which in turn serves as the
        // precompile model; the postbuild checks therefore run before the link-time and precompile
        // checks, while the file generation runs precompile first.
        LinkTimeData linkTimeOutput = generateLinkTime(factory, context, model);
        PostBuildData output = PostBuildData.newInstance(factory, context, model, linkTimeOutput);
        check(context, output, OUTPUT_POSTBUILD_CHECKS);
        context.environment.gen.setVariable("arg.SoAd.data.postbuild", output);
        generateFile(SoAd_PBcfg_c.class, constructSourceFileName(PostBuildData.FILE_NAME_INFIX), context);
        generateFile(SoAd_PBcfg_h.class, constructHeaderFileName(PostBuildData.FILE_NAME_INFIX), context);
        generateFile(SoAd_Types_h.class, constructHeaderFileName("Types"), context);
        generateXGenFiles(context, output.getSelectedPostBuildVariant());
        return output;
    }

    /**
     * Generate library XGEN files.
     * @param context execution context
     * @param buildVariant selected build variant
     */
    private void generateXGenFiles(Context context, String buildVariant) {
        generateFile(SoAd_xgen.class, constructXGenFileName(buildVariant), context);
        // Here the infix starts with an underscore ("SoAd_CfgTypes.xgen"), while the variant file
        // has no underscore added ("SoAd" + variant + ".xgen").
        generateFile(SoAd_CfgTypes_xgen.class, constructXGenFileName("_CfgTypes"), context);
    }

    /**
     * Generate precompile-time output.
     * @param factory type variant factory
     * @param context execution context
     * @param model precompile-time model
     * @return precompile-time output
     */
    private PreCompileData generatePreCompile(TypeVariantFactory factory,
                                              Context context,
                                              PreCompileTimeModel model) {
        check(context, model, MODEL_PRECOMPILE_CHECKS);
        PreCompileData output = PreCompileData.newInstance(factory, model);
        check(context, output, OUTPUT_PRECOMPILE_CHECKS);
        context.environment.gen.setVariable("arg.SoAd.data.precompile", output);
        generateFile(SoAd_Cfg_h.class, constructHeaderFileName("Cfg"), context);
        return output;
    }

    /**
     * Read and check input data.
     * @param context execution context
     * @return created cache structure
     */
    private Cache readInput(Context context) {
        AbstractDataContext root = DataContextAdapter.newRoot(context);
        Cache cache = new Cache(context, root);
        // Reading the input ends here if any check, or the building of the cache, reported an
        // error.
        check(context, cache, INPUT_CHECKS);
        return cache;
    }

}
