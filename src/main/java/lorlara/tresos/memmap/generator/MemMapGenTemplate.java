package lorlara.tresos.memmap.generator;

import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.generator.ng.api.ant.IJavaGenTemplate;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.memmap.generated.jet.MemMapHeader;
import lorlara.tresos.memmap.generated.jet.Module_MemMapHeader;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The MemMap run, started by the part's build file (resource build.xml) through the framework's javagen task:
 * {@link MemMapXPathFunctions#init(CurrentContext)}, then <code>include/&lt;Module&gt;_MemMap.h</code> from
 * Module_MemMapHeader for each BSW, SWC and common (BSWSWC) module (<code>arg.modName</code>,
 * <code>arg.type</code>), then the global <code>include/MemMap.h</code> from MemMapHeader, then
 * {@link MemMapXPathFunctions#fin()}, which reports the collected statuses to the context.
 */
public class MemMapGenTemplate implements IJavaGenTemplate {

    @Override
    public void generate(JavaGenContext gen) {
        // init must run before the module names are read. fin runs last and reports the collected
        // statuses; if a write throws, fin is not reached.
        MemMapXPathFunctions.init(new CurrentContext(gen.gen.getDCtxtVariable()));
        MemMapStatus.setCodeGeneratorContext(gen.gen);
        modules(gen, MemMapXPathFunctions.getBswModuleNames(), "BSW");
        modules(gen, MemMapXPathFunctions.getSwcModuleNames(), "SWC");
        modules(gen, MemMapXPathFunctions.getCommonModuleNames(), "BSWSWC");
        write(gen, "include/MemMap.h", MemMapHeader.class);
        MemMapXPathFunctions.fin();
    }

    private static void modules(JavaGenContext gen, String names, String type) {
        // Names are separated by single blanks. Empty pieces from repeated blanks, or an empty
        // list, are skipped.
        for (String name : names.split(" ")) {
            if (!name.isEmpty()) {
                // Set before the template runs. They stay set afterwards, so the global header
                // still sees the last module's values.
                gen.gen.setVariable("arg.modName", name);
                gen.gen.setVariable("arg.type", type);
                write(gen, "include/" + name + "_MemMap.h", Module_MemMapHeader.class);
            }
        }
    }

    /** Runs the JET template into the file and closes it, so its text lands there. */
    private static void write(JavaGenContext gen, String file, Class<?> template) {
        // Moving arg.file selects the writer that getWriter returns next.
        gen.gen.setVariable(JavaGenContext.ARG_FILE, file);
        gen.jet.generate(template);
        try {
            // Closing is what puts the text into the file, one file per write call.
            gen.getWriter().close();
        } catch (IOException e) {
            // generate cannot throw checked exceptions. The javagen task turns this into a build
            // failure.
            throw new UncheckedIOException(e);
        }
    }
}
