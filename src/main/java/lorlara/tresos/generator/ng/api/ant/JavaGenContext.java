package lorlara.tresos.generator.ng.api.ant;

import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.ng.api.engines.CDSGenEngine;
import lorlara.tresos.generator.ng.api.engines.ExtGenEngine;
import lorlara.tresos.generator.ng.api.engines.JetGenEngine;
import lorlara.tresos.generator.ng.api.engines.TemplateGenEngine;
import lorlara.tresos.lib2.api.internal.Assert;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

/**
 * Java Generator template execution context.
 *
 * <pre>
 * public void generate(JavaGenContext gen) {
 *     PrintWriter out = gen.getWriter().getPrintWriter();
 *     out.println(...);
 * }
 * </pre>
 */
public class JavaGenContext {

    /**
     * Name of the variable that holds the output file path for getWriter.
     */
    public static final String ARG_FILE = "arg.file";

    public CodeGeneratorContext gen;
    public JetGenEngine jet;
    public CDSGenEngine cds;
    public TemplateGenEngine tmpl;
    public ExtGenEngine ext;

    /**
     * Returns the given Java generator context and redirects the output of its writer
     * into the given string buffer.
     *
     * @param argument  java generator context instance
     * @param stringBuffer  string buffer instance, must not be null
     * @return java generator context instance
     * @throws IOException when the writer could not be created
     */
    public static JavaGenContext get(Object argument, StringBuffer stringBuffer)
            throws IOException {
        // Fails fast when the argument is not a JavaGenContext, before the cast below.
        Assert.assertType("argument", argument, JavaGenContext.class);
        Assert.assertNotNull("stringBuffer", stringBuffer);

        JavaGenContext javaGenContext = (JavaGenContext) argument;
        // From here on, output written through this writer goes into the given buffer instead of
        // the file; getWriter returns null when arg.file is unset, which makes this line throw
        // NullPointerException.
        javaGenContext.getWriter().startRedirect(stringBuffer);
        return javaGenContext;
    }

    /**
     * Creates a new java generator template context.
     *
     * @param context  code generator context
     */
    public JavaGenContext(CodeGeneratorContext context) {
        this(context, null);
    }

    /**
     * Creates a new java generator template context.
     *
     * @param context  code generator context
     * @param arguments  arguments stored as variables with the prefix "arg.", or null
     */
    public JavaGenContext(CodeGeneratorContext context, Map<String, String> arguments) {
        Assert.assertNotNull("context", context);

        this.gen = context;

        // The engines are created with this context, so the gen field must already be set when
        // they are built.
        this.jet = new JetGenEngine(this);
        this.cds = new CDSGenEngine(this);
        this.tmpl = new TemplateGenEngine(this);
        this.ext = new ExtGenEngine(this);

        // Runs last so the argument variables exist only once the context is fully built.
        createArgumentVariables(arguments);
    }

    /** Removes the argument variables created by this context. */
    public void destroy() {
        removeArgumentVariables();
    }

    /**
     * Returns the writer for the file given by the arg.file variable.
     *
     * @return file writer or null
     * @throws IOException when writer could not be created
     */
    public GeneratorWriter getWriter() throws IOException {
        // Looked up on every call, so changing arg.file switches the target file of later calls.
        String file = gen.getStringVariable(ARG_FILE, null);
        if (file == null) {
            return null;
        }
        return gen.getWriter(file);
    }

    /** Creates global variables for each argument. */
    private void createArgumentVariables(Map<String, String> arguments) {
        if (arguments == null) {
            return;
        }

        for (Map.Entry<String, String> argument : arguments.entrySet()) {
            // Example: the argument key "file" becomes the variable "arg.file", which getWriter
            // reads.
            gen.setVariable("arg." + argument.getKey(), argument.getValue());
        }
    }

    /** Removes global variables for each argument. */
    private void removeArgumentVariables() {
        // Names are collected first and removed afterwards so the variable map is not changed
        // while it is being iterated.
        Vector<String> argNames = new Vector<String>();
        for (Map.Entry<String, Object> entry : gen.getVariables().entrySet()) {
            // Removes every String variable starting with "arg.", including ones this context did
            // not create; a variable with a null value would throw here.
            if (entry.getValue().getClass() == String.class && entry.getKey().startsWith("arg.")) {
                argNames.add(entry.getKey());
            }
        }

        for (String name : argNames) {
            gen.removeVariable(name);
        }
    }

}
