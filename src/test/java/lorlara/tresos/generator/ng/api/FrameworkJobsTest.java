/*
 * Runs parts of the generator framework, either directly or through the command-line launcher. The
 * parts are: NGGenerator driven by Ant, with its error reporting; a JET template turned into Java
 * by jetc, compiled by javac and run by the JET engine; the template engine's refusal of an
 * unverified template; the external-generator engine handing context values to a recorded run; and
 * the xgen writer producing XML from a C-type layout. launch is public and static so other tests,
 * such as the E2EPW jobs, read the exit code and output the same way. context gives a test an
 * empty configuration and a plug-in bundle rooted in the temp folder.
 */
package lorlara.tresos.generator.ng.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.autosar2.generator.ExternalGenerator;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute.ConfigClass;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants.Step;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.GeneratorResource;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.CDSGenAPIException;
import lorlara.tresos.generator.ng.api.cds.XgenLayoutWriter;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.Function;
import lorlara.tresos.generator.ng.api.cds.ctypes.ISymbol;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Ptr;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.generator.ng.api.internal.generated.operationstatus.NGGeneratorOperationStatus;
import lorlara.tresos.launcher2.JetcCommand;
import lorlara.tresos.launcher2.Launcher;
import lorlara.tresos.launcher2.generator.LegacyGeneratorRunConfig;
import lorlara.tresos.lib2.cryptocontainer.CryptoContainer;
import lorlara.tresos.lib2.platform.PluginBundle;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import eb.tresos.xgen.api.ICustomTypeName;

/** The framework's jobs as the host joins them: NGGenerator's Ant route, jetc, the engines, the xgen writer. */
public class FrameworkJobsTest {
    @TempDir
    Path dir;

    /** Runs the launcher; returns its exit code and printed messages. Ant's plug-in folder needs only a lib/. */
    public static String launch(Path dir, String... args) throws Exception {
        // Points the Ant home property and the org.apache.ant plug-in folder at an empty folder
        // that has a lib subfolder. The system property is process-wide and stays set after the
        // call.
        File ant = dir.resolve("ant").toFile();
        new File(ant, "lib").mkdirs();
        System.setProperty("ant.home.folder", ant.getPath());
        ResourceUtils.setPluginFolder("org.apache.ant", ant);
        // Keeps the real stdout so the finally block can restore it even when the launcher throws.
        // Otherwise later output would keep going to the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so printed text reaches the buffer.
        System.setOut(new PrintStream(buffer, true));
        try {
            int rc = Launcher.run(args);
            // The exit code, a newline, then the printed text, decoded with the default charset.
            return rc + "\n" + buffer;
        } finally {
            System.setOut(out);
        }
    }

    private CodeGeneratorContext context() throws Exception {
        // The smallest configuration, an empty AUTOSAR root, written fresh on each call.
        Path config = Files.writeString(dir.resolve("config.xml"), "<AUTOSAR/>");
        // The bundle id test.plugin later appears as the plug-in id of the external run.
        return new CodeGeneratorContext(DCtxt.load(config.toFile()), dir.toFile(), "generate",
                PluginBundle.create("test.plugin", dir.toFile()));
    }

    @Test
    void ngGeneratorReportsBuildErrors() throws Exception {
        Files.writeString(dir.resolve("config.xml"), "<AUTOSAR/>");
        // The folder that holds errors.xml, found next to this class on the class path, serves as
        // the bundle.
        String bundle = new File(getClass().getResource("errors.xml").toURI()).getParent();
        String[] run = { "generate", "--generator", NGGenerator.class.getName(), "--config", dir.resolve("config.xml").toString(),
                "--out", dir.toString(), "--bundle", bundle, "--param", "buildfile=errors.xml" };
        // This single run reports both a template-type error and the seeded Ant error, with exit
        // code 1.
        String illegal = launch(dir, run);
        assertTrue(illegal.startsWith("1\n") && illegal.contains("ERROR 60007: The class java.lang.String is no Java generator template."), illegal);
        assertTrue(illegal.contains("ERROR 60001: Exception while running the Ant build file ") && illegal.contains("errors.xml: seeded error"), illegal);
        // Extra parameters are appended after the base ones. target=unknown leads to a template
        // class that cannot be found.
        String unknown = launch(dir, append(run, "--param", "target=unknown"));
        assertTrue(unknown.contains("ERROR 60021: ") && unknown.contains("template class not found: no.such.Template"), unknown);
        assertTrue(launch(dir, append(run, "--param", "buildfile=none.xml")).contains("ERROR 60017: The Ant build file none.xml is not found"));
        // The first nine entries drop --param buildfile=errors.xml, so no build file is named and
        // 60002 is reported.
        String[] noBuildFile = List.of(run).subList(0, 9).toArray(new String[0]);
        assertTrue(launch(dir, noBuildFile).contains("ERROR 60002: "));
    }

    private static String[] append(String[] args, String... more) {
        // copyOf pads the new slots with nulls, which arraycopy then fills with the extra
        // arguments.
        String[] result = java.util.Arrays.copyOf(args, args.length + more.length);
        System.arraycopy(more, 0, result, args.length, more.length);
        return result;
    }

    @Test
    void jetcTemplateRunsThroughJetGenEngine() throws Exception {
        File out = dir.resolve("java").toFile();
        // jetc writes the Java source of the template under sample/jet in out and returns 0 on
        // success.
        assertEquals(0, JetcCommand.run(Map.of(), List.of("stubs/samples/generator/Hello.javajet", "-o", out.getPath())));
        File java = new File(out, "sample/jet/Hello.java");
        // Compiles with the test class path so the generator API types resolve. A result of 0
        // means no compile errors.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.getPath(),
                "-cp", System.getProperty("java.class.path"), java.getPath()));
        // The parent loader is this class's loader, so the loaded class shares the framework's
        // types. The loader is closed after use.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { out.toURI().toURL() }, getClass().getClassLoader())) {
            // file sets the output path within the output folder. names supplies the words the
            // template turns into defines.
            JavaGenContext gen = new JavaGenContext(context(), Map.of("file", "src/hello.h", "names", "can lin"));
            gen.jet.generate(loader.loadClass("sample.jet.Hello"));
            // The writer is closed inside the block, so the file is complete before it is read
            // back.
            gen.getWriter().close();
        }
        // Each word of names, can and lin, becomes an upper-case define set to STD_ON.
        assertEquals("/* generated in mode generate */\n#define CAN_ENABLED STD_ON\n#define LIN_ENABLED STD_ON\n",
                Files.readString(dir.resolve("src/hello.h")));
    }

    @Test
    void templateGenEngineRefusesUnverifiedTemplates() throws Exception {
        // A plain template file that was never packed or signed.
        File template = Files.writeString(dir.resolve("Foo_Cfg.h.tmpl"), "[!CODE!]plain[!ENDCODE!]").toFile();
        JavaGenContext gen = new JavaGenContext(context(), Map.of("file", "Foo_Cfg.h"));
        // The engine cannot verify the template, so it records CODE_CANNOT_VERIFY as an error
        // inside the first message.
        gen.tmpl.generate(new GeneratorResource(template), gen.gen.getDCtxtVariable());
        OperationStatus refusal = gen.gen.getMessages().get(0).getAllStatuses().get(0);
        assertEquals(CryptoContainer.CODE_CANNOT_VERIFY, refusal.getCode());
        assertTrue(refusal.isError());
        // A path that does not exist gives a second message with the template-not-file code.
        gen.tmpl.generate(new GeneratorResource(dir.resolve("missing").toFile()), gen.gen.getDCtxtVariable());
        assertEquals(NGGeneratorOperationStatus.CODE_TEMPLATE_NOT_FILE, gen.gen.getMessages().get(1).getCode());
    }

    @Test
    void extGenEngineHandsOverContextValues() throws Exception {
        CodeGeneratorContext context = context();
        // Registers configuration Dem_1 for module Dem, so the run lists it among its module
        // configurations.
        context.addModuleConfiguration("Dem", "Dem_1", context.getDCtxtVariable());
        JavaGenContext gen = new JavaGenContext(context, Map.of("x", "1"));
        // Each context variable fills one field of the recorded run: module, configuration name,
        // generation path, step and config class.
        for (String[] v : new String[][] { { "module", "Dem" }, { "config", "Dem_1" }, { "generationDir", "out/gen" },
                { "step", "MAIN" }, { "configClass", "PreCompile" } }) {
            context.setVariable(v[0], v[1]);
        }
        // Recorded as the evalExitCode parameter of the run.
        gen.ext.setEvalExitCode(true);
        // The argument becomes the commandline parameter. With true, no message is added.
        gen.ext.generate("true");
        assertTrue(context.getMessages().isEmpty());
        // ExternalGenerator keeps the last run it was given, which is read back here.
        LegacyGeneratorRunConfig run = (LegacyGeneratorRunConfig) ExternalGenerator.getLastRun();
        assertEquals("ExternalGenerator(Dem) test.plugin generate Dem Dem_1 out/gen", String.join(" ", run.id, run.pluginId,
                run.mode, run.moduleId, run.configName, run.generationPath));
        assertEquals(List.of("Dem_1"), List.of(run.moduleConfigs));
        assertEquals(Step.MAIN, run.step);
        assertEquals(ConfigClass.PreCompile, run.configClass);
        assertEquals("true", run.parameters.get("commandline") + "");
        assertEquals("true", run.parameters.get("evalExitCode"));
        // Arguments passed to JavaGenContext appear as variables with the prefix arg..
        assertEquals("1", run.variables.get("arg.x"));

        // With false, the run adds an error as the first message.
        gen.ext.generate("false");
        assertTrue(context.getMessages().get(0).isError());
        // An unknown config class name stops the external generator from running, and this is
        // reported as the second message.
        context.setVariable("configClass", "NoSuchClass");
        gen.ext.generate("true");
        assertEquals(NGGeneratorOperationStatus.CODE_ERROR_RUNNING_EXTERNAL_GENERATOR, context.getMessages().get(1).getCode());
    }

    /**
     * A one-field struct used as an array element. init runs last, after the field holds its
     * value.
     */
    public static class Entry extends Struct {
        public final UInt8 Val;

        public Entry(long val) {
            Val = new UInt8(val);
            init();
        }
    }

    /**
     * A 16-bit value of 3 that also carries a symbol name. The writer prints the name, escaped, as
     * the symbol attribute.
     */
    public static class Symbolic extends UInt16 implements ISymbol {
        public Symbolic() {
            super(3);
        }

        public String getSymbolName() {
            return "FOO_ID<3>";
        }
    }

    /**
     * A layout with one member of each kind checked in the XML: symbolic value, array of structs,
     * post-build pointer into the array, function pointer and pointer without a target.
     */
    public static class Foo_ConfigLayoutType extends Struct implements ICustomTypeName {
        public final Symbolic Id = new Symbolic();
        /**
         * Two entries, with values 1 and 255.
         */
        public final Array<Entry> Tab = new Array<Entry>(new Entry[] { new Entry(1), new Entry(255) });
        /**
         * Points at the second entry's Val, which the writer resolves to
         * Foo_ConfigLayout.Tab[1].Val.
         */
        public final PBPtr<UInt8> Ref = new PBPtr<UInt8>(Tab.get(1).Val);
        public final Ptr<CType> Cbk = new Ptr<CType>(new Function("Foo_Cbk", (CType[]) null, new UInt8()));
        /**
         * A null target gives the pointer no target attribute in the XML.
         */
        public final Ptr<UInt8> None = new Ptr<UInt8>(new UInt8(), null);

        public Foo_ConfigLayoutType() {
            super("Foo_ConfigLayout");
            // The identity sorter keeps declaration order, which the expected XML follows: Id,
            // Tab, Ref, Cbk, None.
            setMemberSorter(members -> members);
            init();
        }

        /**
         * Returning null keeps Entry as the type name of Entry. Symbolic and the layout type get
         * _V1 appended.
         */
        public String getCustomTypeName(Class<?> klass) {
            return klass == Entry.class ? null : klass.getSimpleName() + "_V1";
        }
    }

    @Test
    void xgenWriterWritesLayout() {
        // The line separator is passed in, so the expected text uses \n on every platform.
        String xml = XgenLayoutWriter.write(new Foo_ConfigLayoutType(), "\n");
        assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<struct name=\"Foo_ConfigLayout\" type=\"Foo_ConfigLayoutType_V1\">\n"), xml);
        assertTrue(xml.contains("  <value name=\"Id\" type=\"Symbolic_V1\" symbol=\"FOO_ID&lt;3&gt;\">3</value>\n"
                + "  <array name=\"Tab\" length=\"2\">\n    <struct name=\"[0]\" type=\"Entry\">\n"
                + "      <value name=\"Val\" type=\"uint8\">1</value>\n    </struct>\n"), xml);
        assertTrue(xml.contains("  <pointer name=\"Ref\" type=\"uint8\" postbuild=\"true\" target=\"Foo_ConfigLayout.Tab[1].Val\"/>\n"
                + "  <pointer name=\"Cbk\" type=\"function\" target=\"Foo_Cbk\"/>\n  <pointer name=\"None\" type=\"uint8\"/>\n</struct>\n"), xml);
        // A bare function is rejected by the writer with CDSGenAPIException.
        assertThrows(CDSGenAPIException.class, () -> XgenLayoutWriter.write(new Function("f", (CType[]) null, new UInt8()), "\n"));
    }
}
