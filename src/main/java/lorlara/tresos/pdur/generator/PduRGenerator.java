/*
 * Runs the three build stages for code generation: it reads configuration into a Cache, turns the
 * cache into a PduRModel, and produces the post-build layout from the model. Each stage uses a
 * factory created once in the constructor, then calls testForErrors. That method throws
 * PduRGeneratorException if the context has collected any error, so a later stage never runs on
 * input that already failed. Callers must keep this order, because each stage takes the result of
 * the previous one.
 */
package lorlara.tresos.pdur.generator;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.auxiliary.PduRGeneratorException;
import lorlara.tresos.pdur.generator.input.Cache;
import lorlara.tresos.pdur.generator.input.checker.CrossPduRChecker;
import lorlara.tresos.pdur.generator.input.factory.CacheFactory;
import lorlara.tresos.pdur.generator.model.ModelFactory;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.TypeDescriptors;
import lorlara.tresos.pdur.generator.output.postbuild.PBConfigFactory;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ConfigLayoutType;

public class PduRGenerator {

    private final CacheFactory m_CacheFactory;
    private final ModelFactory m_ModelFactory;
    private final PBConfigFactory m_PBConfigFactory;

    public PduRGenerator() {
        m_CacheFactory = new CacheFactory();
        m_ModelFactory = new ModelFactory();
        m_PBConfigFactory = new PBConfigFactory();
    }

    public Cache createCache(JavaGenContext context) {
        Cache cache = new Cache(m_CacheFactory, context);

        // The cross-PduR checker runs only when multi-core support is configured. Its findings are
        // reported into the context, so they are caught by the error test that follows.
        if (cache.pduRCache.pduRGeneralCache.pduRMultiCoreSupport.pduRMultiCoreSupport) {
            IChecker<Cache> checker = new CrossPduRChecker();
            checker.check(context, cache);
        }

        testForErrors(context);

        return cache;
    }

    public PduRModel createModel(Cache cache, JavaGenContext context) {
        PduRModel model = m_ModelFactory.createModel(cache, context);

        testForErrors(context);

        return model;
    }

    public PduR_ConfigLayoutType createPostBuildConfig(JavaGenContext context,
            PduRModel model) {
        PduR_ConfigLayoutType output = m_PBConfigFactory.createOutput(context,
                TypeDescriptors.getInstance(), model);

        testForErrors(context);

        return output;
    }

    /**
     * Throws on any error recorded in the context so far, including errors from earlier stages,
     * not just the current one.
     */
    private void testForErrors(JavaGenContext context) {
        if (context.gen.hasErrors()) {
            throw new PduRGeneratorException("PduR configuration generation failed.");
        }
    }
}
