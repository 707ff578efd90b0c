package lorlara.tresos.com.generator;

import lorlara.tresos.com.generated.jet.Com_Lcfg_c;
import lorlara.tresos.com.generated.jet.Com_Lcfg_h;
import lorlara.tresos.com.generated.jet.Com_PBcfg_Int_h;
import lorlara.tresos.com.generated.jet.Com_PBcfg_c_common;
import lorlara.tresos.com.generated.jet.Com_PBcfg_h_common;
import lorlara.tresos.com.generated.jet.Com_SymbolicNames_PBcfg_h;
import lorlara.tresos.com.generated.jet.Com_xgen;
import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.com.generator.input.factory.CacheFactory;
import lorlara.tresos.com.generator.intermediate.factory.TypeDescriptorFactory;
import lorlara.tresos.generator.ng.api.ant.IJavaGenTemplate;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;

import java.io.IOException;

/**
 * The start of the Com generation, run by the Com build file through the framework's javagen task.
 * It builds the input cache, the configuration data model, the type descriptors and the post-build
 * layout (whose constructors run the configuration checks and the PB RAM allocation), sets the
 * variables the templates read in the order the constructors read them, and runs the six templates
 * to their files and the layout to its xgen file. In verify mode the templates run but no file is written.
 */
public class ComGeneratorTemplate implements IJavaGenTemplate {

    @Override
    public void generate(JavaGenContext gen) {
        GeneratorContext context = new GeneratorContext(gen);
        Cache cache = CacheFactory.makeCache(context);
        // Set before the data model and layout are built, so anything reading "Com.cache" during
        // their construction finds it.
        gen.gen.setVariable("Com.cache", cache);
        // Com_ConfigLayoutType reads this variable in its constructor.
        gen.gen.setVariable("comCfgDataModel", new ComCfgDataModel(cache));
        CTypeDescriptors typeDescriptors = TypeDescriptorFactory.makeTypeDescriptors(cache.properties);
        // Constructing this layout reads comCfgDataModel, which is why that variable is set two
        // lines above.
        Com_ConfigLayoutType layout = new Com_ConfigLayoutType(gen, typeDescriptors, cache);
        // Com_xgen reads this variable, so it has to be set before any template runs.
        gen.gen.setVariable("comPBCfgDataModel", new Com_ConstConfigLayoutType(layout));

        generateFile(gen, Com_Lcfg_c.class, "src/Com_Lcfg.c");
        generateFile(gen, Com_Lcfg_h.class, "include/Com_Lcfg.h");
        generateFile(gen, Com_PBcfg_Int_h.class, "include/Com_PBcfg_Int.h");
        generateFile(gen, Com_PBcfg_c_common.class, "src/Com_PBcfg.c");
        generateFile(gen, Com_PBcfg_h_common.class, "include/Com_PBcfg.h");
        generateFile(gen, Com_SymbolicNames_PBcfg_h.class, "include/Com_SymbolicNames_PBcfg.h");
        // The layout for the host's xgen step: xgen/Com.xgen, with a post-build variant xgen/Com_<variant>.xgen.
        generateFile(gen, Com_xgen.class, "xgen/Com" + (cache.PbVariant.isEmpty() ? "" : "_" + cache.PbVariant) + ".xgen");
    }

    /** Runs the template into the file; the file is written when its writer is closed, which verify mode leaves out. */
    private static void generateFile(JavaGenContext gen, Class<?> template, String file) {
        // Set per file, because templates such as Com_xgen read ARG_FILE to name their output.
        gen.gen.setVariable(JavaGenContext.ARG_FILE, file);
        try {
            gen.jet.generate(template);
            if (!gen.gen.isVerifying()) {
                // Only closing the writer writes the file, so verify mode runs the template
                // without producing output.
                gen.getWriter().close();
            }
        } catch (IOException e) {
            // Wrapped in an unchecked exception that carries the file name; the files after it are
            // not generated.
            throw new ComGeneratorException("Cannot write " + file, e);
        } finally {
            // Removed even on failure, so a later template never sees the previous file's name.
            gen.gen.removeVariable(JavaGenContext.ARG_FILE);
        }
    }
}
