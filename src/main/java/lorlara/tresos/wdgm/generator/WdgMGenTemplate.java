package lorlara.tresos.wdgm.generator;

import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.generator.ng.api.ant.IJavaGenTemplate;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.wdgm.generated.jet.WdgM_Rte_Lcfg_c;
import lorlara.tresos.wdgm.generated.jet.WdgM_Rte_Lcfg_h;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The WdgM run, started by the part's build file (resource build.xml) through the framework's javagen task:
 * {@link WdgMXPathFunctions#init(CurrentContext)}, then for each name of
 * {@link WdgMXPathFunctions#getServiceFileNames()} (<code>arg.coreId</code>: "Rte" on one core, "Rte_Core_&lt;n&gt;"
 * on several) <code>include/WdgM_Rte_Lcfg.h</code> and <code>src/WdgM_Rte_Lcfg.c</code> or
 * <code>src/WdgM_Rte_Lcfg_Core_&lt;n&gt;.c</code>, the names the templates' texts use.
 */
public class WdgMGenTemplate implements IJavaGenTemplate {

    @Override
    public void generate(JavaGenContext gen) {
        // init must run before getServiceFileNames, and fin only after all files are written.
        WdgMXPathFunctions.init(new CurrentContext(gen.gen.getDCtxtVariable()));
        for (String coreId : WdgMXPathFunctions.getServiceFileNames().split(" ")) {
            // Splitting on single spaces yields empty strings for doubled or leading spaces; these
            // are skipped.
            if (!coreId.isEmpty()) {
                // Set before both templates run, since their text depends on the current core.
                gen.gen.setVariable("arg.coreId", coreId);
                write(gen, "include/WdgM_Rte_Lcfg.h", WdgM_Rte_Lcfg_h.class);
                // Each name must begin with "Rte". "Rte" gives src/WdgM_Rte_Lcfg.c; "Rte_Core_1"
                // gives src/WdgM_Rte_Lcfg_Core_1.c.
                write(gen, "src/WdgM_Rte_Lcfg" + coreId.substring("Rte".length()) + ".c", WdgM_Rte_Lcfg_c.class);
            }
        }
        WdgMXPathFunctions.fin();
    }

    /** Runs the JET template into the file and closes it, so its text lands there. */
    private static void write(JavaGenContext gen, String file, Class<?> template) {
        // The target must be set before the template runs, so its writer opens that file.
        gen.gen.setVariable(JavaGenContext.ARG_FILE, file);
        gen.jet.generate(template);
        try {
            gen.getWriter().close();
        } catch (IOException e) {
            // Wrapped unchecked because generate declares no checked exception.
            throw new UncheckedIOException(e);
        }
    }
}
