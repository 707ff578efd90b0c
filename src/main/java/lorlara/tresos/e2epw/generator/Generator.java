package lorlara.tresos.e2epw.generator;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.GeneratorContext;
import lorlara.tresos.e2epw.generator.auxiliary.GeneratorError;
import lorlara.tresos.e2epw.generator.check.AbstractChecker;
import lorlara.tresos.e2epw.generator.check.AlignmentChecker;
import lorlara.tresos.e2epw.generator.check.ComponentNameChecker;
import lorlara.tresos.e2epw.generator.check.DataElementStructureChecker;
import lorlara.tresos.e2epw.generator.check.FanOutSignalLayoutChecker;
import lorlara.tresos.e2epw.generator.check.IntraAtomicChecker;
import lorlara.tresos.e2epw.generator.check.MaxDeltaCounterInitSourceChecker;
import lorlara.tresos.e2epw.generator.check.MultipleE2EDataElementPrototypeChecker;
import lorlara.tresos.e2epw.generator.check.ProfileCacheChecker;
import lorlara.tresos.e2epw.generator.check.ProfileModelChecker;
import lorlara.tresos.e2epw.generator.check.UnsupportedModelFeaturesChecker;
import lorlara.tresos.e2epw.generator.check.UnusedBitPatternChecker;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.input.factory.CacheFactory;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.factory.ModelFactory;
import lorlara.tresos.e2epw.generator.output.entity.Output;
import lorlara.tresos.e2epw.generator.output.entity.OutputElement;
import lorlara.tresos.e2epw.generator.output.factory.OutputFactory;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.api.generator.ICodeGenerator2;
import lorlara.tresos.generator.api.generator.ParameterSet;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * This class serves as an entry point for the AUTOSAR generator framework.
 *
 * <p>The AUTOSAR generator framework calls this class's
 * {@link #generate(CodeGeneratorContext) generate} method whenever it is time to generate some
 * source code.
 */
public class Generator implements ICodeGenerator2 {
    /** Checkers to be run on the input model. */
    private static final List<AbstractChecker<Cache>> INPUT_CHECKERS =
        new LinkedList<AbstractChecker<Cache>>();

    /** Checkers to be run on the intermediate model. */
    private static final List<AbstractChecker<Model>> INTERMEDIATE_CHECKERS =
        new LinkedList<AbstractChecker<Model>>();

    /** Checkers to be run on the output model. */
    private static final List<AbstractChecker<Output>> OUTPUT_CHECKERS =
        new LinkedList<AbstractChecker<Output>>();

    /** Static initializer for the checkers to be run on the models. */
    static {
        // Checkers run in the order they are added, and each stage reports all of its issues
        // before assertNoErrors stops the run.
        INPUT_CHECKERS.add(new FanOutSignalLayoutChecker());
        INPUT_CHECKERS.add(new ProfileCacheChecker());
        INPUT_CHECKERS.add(new UnusedBitPatternChecker());
        INPUT_CHECKERS.add(new MultipleE2EDataElementPrototypeChecker());
        INTERMEDIATE_CHECKERS.add(new AlignmentChecker());
        INTERMEDIATE_CHECKERS.add(new ComponentNameChecker());
        INTERMEDIATE_CHECKERS.add(new DataElementStructureChecker());
        INTERMEDIATE_CHECKERS.add(new ProfileModelChecker());
        INTERMEDIATE_CHECKERS.add(new UnsupportedModelFeaturesChecker());
        INTERMEDIATE_CHECKERS.add(new MaxDeltaCounterInitSourceChecker());
        INTERMEDIATE_CHECKERS.add(new IntraAtomicChecker());
    }

    /** Factory producing a model representing all data from the system model needed for generation. */
    private final CacheFactory m_dataSourceFactory;

    /** Factory producing a model adapted for code generation processing. */
    private final ModelFactory m_modelFactory;

    /** Factory generate the code to be written on the disk. */
    private final OutputFactory m_outputFactory;

    /**
     * Creates a new instance of this class.
     */
    public Generator() {
        // Each factory builds one stage of the pipeline: system model to Cache, Cache to Model,
        // Model to Output.
        m_dataSourceFactory = new CacheFactory();
        m_modelFactory = new ModelFactory();
        m_outputFactory = new OutputFactory();
    }

    /**
     * This is an entry point for the generator framework.
     *
     * <p>This method is called by the generator framework whenever there is a need to generate
     * some code.
     *
     * <p>The implementation receives an opaque context argument
     * <code>innerContext</code>,
     * which is then wrapped into a temporary
     * {@link GeneratorContext} instance.
     *
     * @param innerContext Represents the context for the current generator run.
     */
    public void generate(final CodeGeneratorContext innerContext) {
        // Stages run strictly in order, and a stage only runs after the previous stage's checkers
        // passed.
        Assert.assertNotNull("innerContext", innerContext);

        final GeneratorContext context = new GeneratorContext(innerContext);

        // A GeneratorError means the problem has already been reported through the context, so it
        // is swallowed here; only I/O failures are turned into a status.
        try {
            final Cache cache = createCache(context);
            final Model model = createModel(cache, context);
            final Output output = createOutput(model, context);
            doGenerate(output, context);
        } catch (GeneratorError e) {
            // nothing to do
        } catch (IOException ex) {
            context.message.notify(GeneratorOperationStatus.
                INPUT_OUTPUT_ERROR(ex.getLocalizedMessage()));
        }
    }

    public String[] getAvailableModes(final ParameterSet parameters) {
        // Verify mode runs every check but writes no files; see doGenerate.
        return new String[] {"generate", "verify"};
    }

    public String getDefaultMode() {
        return "generate";
    }

    public void verifySystemModel(final CodeGeneratorContext context,
                                  final APIOperationStatus operationStatus) {
        // We are not required to do anything here.
    }

    /**
     * Creates the data source object.
     *
     * <p>This method reads data from the system model and creates a representation model
     * which holds all the data necessary for the code generation.
     *
     * <p>Once the {@link Cache} instance is created, this method runs all checkers on it.
     *
     * @param context Represents the current generation state.
     *
     * @return An instance of {@link Cache} which holds the input data for the generator.
     */
    private Cache createCache(final AbstractContext context) {
        // Without an AUTOSAR root node there is nothing to read, so this is a fatal assertion.
        final IAUTOSAR autosar = DataModelAccess.
            getRootFromAutosarModel(IAUTOSAR.class, context.getDCtxtVariable());
        context.fatal
            .assertNotNull(autosar, GeneratorOperationStatus.FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL());

        final Cache result = m_dataSourceFactory.create(autosar, context);
        check(result, INPUT_CHECKERS, context);
        return result;
    }

    /**
     * Creates an intermediate model from the input model.
     *
     * <p>This method converts the input model (the {@link Cache} instance) to its intermediate
     * representation (the {@link Model} instance). The result is fed through all
     * checkers.
     *
     * @param cache The input model.
     * @param context Represents the current generation state.
     *
     * @return A data model adapted for the code generation.
     */
    private Model createModel(final Cache cache, final AbstractContext context) {
        final Model result = m_modelFactory.create(cache, context);
        check(result, INTERMEDIATE_CHECKERS, context);
        return result;
    }

    /**
     * This method is responsible for transforming the intermediate model into the output.
     *
     * @param data The intermediate model.
     * @param context Represents the current generation state.
     *
     * @return The produced output.
     */
    private Output createOutput(final Model data, final GeneratorContext context) {
        final Output result = m_outputFactory.create(data, context);
        check(result, OUTPUT_CHECKERS, context);
        return result;
    }

    /**
     * Runs all given checkers on <code>data</code> and then asserts that no errors have been
     * reported.
     *
     * @param data The data model to be subject to the check.
     * @param checkers The checker implementations responsible for examining whether
     *     <code>data</code> satisfies some requirement being enforced
     * @param context Represents the current generation context. All issues will be reported to
     *     this object.
     */
    private <T> void check(final T data, final List<AbstractChecker<T>> checkers,
                           final AbstractContext context) {
        // Announcing each checker by its class name and the data type before it runs ties any
        // later messages to that checker.
        for (AbstractChecker<T> checker : checkers) {
            context.message
                .notify(GeneratorOperationStatus
                    .RUNNING_CHECKER(checker
                                         .getClass()
                                         .getSimpleName(),
                                     data.getClass()
                                         .getSimpleName()));
            checker.check(data, context);
        }

        // Stops the pipeline after the whole list has run, so every error from all checkers is
        // reported, not just the first.
        context.assertNoErrors();
    }

    private void doGenerate(final Output output, final GeneratorContext context) throws IOException {
        final List<OutputElement> files = output.getElements();

        // Files are only written in generate mode; in verify mode nothing is
        // written.
        if (!context.jContext.gen.isVerifying()) {
            for (final OutputElement file : files) {
                final GeneratorWriter writer = context.jContext.gen.getWriter(file.getFileName());
                // The writer is closed right after appending, so each file is complete before the
                // next one is opened.
                writer.append(file.getBuffer()).close();
            }
        }
    }
}
