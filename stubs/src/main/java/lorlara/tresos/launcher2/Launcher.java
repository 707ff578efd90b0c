// Stand-in for the host's launcher: loads the data, builds the context and starts a plug-in's job.
package lorlara.tresos.launcher2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.w3c.dom.Element;

import java.lang.reflect.Proxy;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;
import lorlara.tresos.datamodel2.api.model.xpath.host.AsFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.host.XPathHost;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.ICodeGenerator;
import lorlara.tresos.generator.ng.api.plugin.PlugInGeneratorNgApi;
import lorlara.tresos.lib2.platform.PluginBundle;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;

/**
 * The host's part of a run, from the command line:
 * <pre>
 * generate --generator &lt;class&gt; --config &lt;cfg.xml&gt; [--system &lt;sys.arxml&gt;] --out &lt;dir&gt;
 *          [--mode &lt;mode&gt;] [--param name=value]... [--var name=value]... [--bundle &lt;dir&gt;]
 *          [--modconf &lt;module&gt;]
 * xpath    --config &lt;cfg.xml&gt; [--system &lt;sys.arxml&gt;] [--functions prefix=&lt;class&gt;]...
 *          [--node &lt;xpath&gt;] &lt;expression&gt;
 * &lt;name&gt;   the job of the class &lt;Name&gt;Command in this package (jetc, push, wizard, import)
 * </pre>
 * Messages are printed as {@code SEVERITY CODE: text}; a generator that throws is reported after them as
 * one {@code ERROR: <exception>} line, as the host reports it as an error of the run. The exit code is 1
 * when an error was reported. The calling plug-in's bundle is the folder given with --bundle (default: the working
 * directory), so a generator's {@code buildfile} parameter is relative to it. The generator's data
 * context is the module configuration named by --modconf, as the host generates one module
 * configuration at a time, or the configuration's root.
 */
public final class Launcher {
    private final Map<String, List<String>> m_options = new LinkedHashMap<>();
    private final List<String> m_arguments = new ArrayList<>();

    private Launcher(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("--") && i + 1 < args.length) {
                m_options.computeIfAbsent(args[i].substring(2), k -> new ArrayList<>()).add(args[++i]);
            } else {
                m_arguments.add(args[i]);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        System.exit(run(args));
    }

    /** Runs one command and returns its exit code. */
    public static int run(String... args) throws Exception {
        if (args.length == 0) {
            return usage();
        }
        Launcher launcher = new Launcher(Arrays.copyOfRange(args, 1, args.length));
        switch (args[0]) {
            case "generate": return launcher.generate();
            case "xpath": return launcher.xpath();
            default: return launcher.command(args[0]);
        }
    }

    /** Another command: the class launcher2.&lt;Name&gt;Command, e.g. push → PushCommand. */
    private int command(String name) throws Exception {
        Class<?> command;
        try {
            command = Class.forName(Launcher.class.getPackage().getName() + "."
                    + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Command");
        } catch (ClassNotFoundException e) {
            return usage();
        }
        return (Integer) command.getMethod("run", Map.class, List.class).invoke(null, m_options, m_arguments);
    }

    private static int usage() {
        System.out.println("usage: Launcher <command> [options]\n"
                + "  generate --generator <class> --config <cfg.xml> [--system <sys.arxml>] --out <dir>\n"
                + "           [--mode <mode>] [--param name=value]... [--var name=value]... [--bundle <dir>]\n"
                + "           [--modconf <module>]\n"
                + "  xpath    --config <cfg.xml> [--system <sys.arxml>] [--functions prefix=<class>]...\n"
                + "           [--node <xpath>] <expression>\n"
                + "  jetc     <template>... [-o <dir>]             (the JET compiler application)\n"
                + "  push     see README (Com's handle-id push operations)\n"
                + "  wizard   see README (E2EPW's update wizard)\n"
                + "  import   see README (the FIBEX importer)");
        return 2;
    }

    private String option(String name, String defaultValue) {
        List<String> values = m_options.get(name);
        return values == null ? defaultValue : values.get(values.size() - 1);
    }

    private List<String> options(String name) {
        return m_options.getOrDefault(name, new ArrayList<>());
    }

    /** Loads the configuration (--config) and, when given, the system model (--system). */
    static DCtxt load(Map<String, List<String>> options) {
        List<String> system = options.get("system");
        if (system == null) {
            DataModelAccess.clear();
        } else {
            DataModelAccess.load(new File(system.get(system.size() - 1)));
        }
        List<String> config = options.get("config");
        return DCtxt.load(new File(config.get(config.size() - 1)));
    }

    private int generate() throws Exception {
        DCtxt root = load(m_options);
        File bundleFolder = new File(option("bundle", "."));
        Class<?> generatorClass = Class.forName(option("generator", null));
        Bundle bundle = PluginBundle.create(generatorClass.getPackage().getName(), bundleFolder);
        startFramework();
        ICodeGenerator generator = (ICodeGenerator) generatorClass.getDeclaredConstructor().newInstance();
        String mode = option("mode", generator.getDefaultMode());
        @SuppressWarnings("unchecked")
        List<String> variants = (List<String>) XPathHost.evaluate(new CurrentContext(root), "variant:all()");
        List<String> runs = variants.isEmpty() ? Arrays.asList((String) null) : variants;
        String modconf = option("modconf", null);
        DCtxt data = modconf == null ? root : root.xpath.get("as:modconf('" + modconf + "')");
        boolean errors = false;
        for (String variant : runs) {
            CodeGeneratorContext context = new CodeGeneratorContext(data, new File(option("out", ".")), mode, bundle);
            for (Element configuration : AsFunctions.moduleConfigurations(root.getNode())) {
                context.addModuleConfiguration(AsFunctions.module(configuration), new DCtxt(configuration).getName(),
                        new DCtxt(configuration));
            }
            for (String parameter : options("param")) {
                context.getParameters().put(parameter.substring(0, parameter.indexOf('=')),
                        parameter.substring(parameter.indexOf('=') + 1));
            }
            for (String variable : options("var")) {
                context.setVariable(variable.substring(0, variable.indexOf('=')),
                        variable.substring(variable.indexOf('=') + 1));
            }
            if (variant != null) {
                context.setVariable("postBuildVariant", variant);
            }
            RuntimeException failure = null;
            try {
                generator.generate(context);
                context.closeWriters();
            } catch (RuntimeException e) {
                failure = e;
            }
            for (OperationStatus status : context.getMessages()) {
                print(status);
            }
            if (failure != null) {
                System.out.println("ERROR: " + failure);
            }
            errors |= failure != null || context.hasErrors();
        }
        return errors ? 1 : 0;
    }

    /** Starts the generator framework's plug-in as the platform would; Ant's jars are in target/lib. */
    private static void startFramework() throws Exception {
        if (PlugInGeneratorNgApi.getDefault() != null) {
            return;
        }
        Bundle bundle = PluginBundle.create(PlugInGeneratorNgApi.PLUGIN_ID, new File("."));
        BundleContext context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
                new Class<?>[] { BundleContext.class }, (proxy, method, args) -> {
                    // Only the no-argument getBundle works; unlike an OSGi framework's
                    // BundleContext, every other call, such as getProperty or getBundle(long),
                    // throws here.
                    if (method.getName().equals("getBundle") && (args == null || args.length == 0)) {
                        return bundle;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        new PlugInGeneratorNgApi().start(context);
        ResourceUtils.setPluginFolder("org.apache.ant", antFolder());
    }

    /**
     * Ant's plug-in folder, whose lib/ NGGenerator puts on Ant's class path: the property
     * ant.home.folder, else the folder above the lib/ that holds Ant's jar (target/lib), else an
     * empty one (Ant's classes are on the class path already).
     */
    private static File antFolder() throws Exception {
        String folder = System.getProperty("ant.home.folder");
        if (folder != null) {
            return new File(folder);
        }
        File jarFolder = new File(org.apache.tools.ant.Project.class.getProtectionDomain().getCodeSource()
                .getLocation().toURI()).getParentFile();
        if (jarFolder.getName().equals("lib")) {
            return jarFolder.getParentFile();
        }
        File empty = java.nio.file.Files.createTempDirectory("ant").toFile();
        new File(empty, "lib").mkdir();
        return empty;
    }

    private int xpath() throws Exception {
        DCtxt root = load(m_options);
        for (String function : options("functions")) {
            XPathHost.register(function.substring(0, function.indexOf('=')),
                    Class.forName(function.substring(function.indexOf('=') + 1)));
        }
        DCtxt node = root;
        String path = option("node", null);
        if (path != null) {
            node = root.xpath.get(path);
            if (node == null) {
                System.err.println("node not found: " + path);
                return 1;
            }
        }
        Object value = XPathHost.evaluate(new CurrentContext(node), m_arguments.get(0));
        System.out.println(format(value));
        return 0;
    }

    private static String format(Object value) {
        if (value instanceof DCtxt) {
            return ((DCtxt) value).getPath("ASPath");
        }
        if (value instanceof Object[]) {
            value = Arrays.asList((Object[]) value);
        }
        if (value instanceof Collection) {
            List<String> items = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                items.add(format(item));
            }
            return String.join("\n", items);
        }
        return String.valueOf(value);
    }

    /** Prints the status and its descendants that have a code, each as {@code SEVERITY CODE: text}. */
    static void print(OperationStatus status) {
        for (OperationStatus each : status.getAllStatuses()) {
            System.out.println(OperationStatus.severityName(each.getSeverity()) + " " + each.getCode() + ": "
                    + each.getMessage());
        }
    }
}
