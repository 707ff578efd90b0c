package lorlara.tresos.generator.ng.api.internal.ant.tasks;

import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.ng.api.ant.IJavaGenTemplate;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.internal.ant.AntContextManager;
import lorlara.tresos.generator.ng.api.internal.generated.operationstatus.NGGeneratorOperationStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task <code>javagen</code>: runs a Java generator template in the generator run that started the build.
 * <pre>
 * &lt;javagen template="my.plugin.MyTemplate" file="include/My.h"&gt;
 *     &lt;arg name="modName" value="Foo"/&gt;
 * &lt;/javagen&gt;
 * </pre>
 * The template class (loaded through the build's class loader) must implement {@link IJavaGenTemplate}, else
 * JAVAGEN_TEMPLATE_ILLEGAL_CLASS is reported to the context. It is called with a {@link JavaGenContext} on the
 * session's CodeGeneratorContext whose variables hold each nested argument as <code>arg.&lt;name&gt;</code>
 * and the optional output file as <code>arg.file</code>; afterwards the writer of that file is closed (its text
 * lands in the file; a template that moves <code>arg.file</code> on closes its other writers itself) and the
 * argument variables are removed again. A template that throws fails the build.
 */
public class JavaGenTask extends Task {
    private String m_template;
    private String m_file;
    /**
     * Kept in declaration order; the argument map built from it keeps that order.
     */
    private final List<Arg> m_args = new ArrayList<Arg>();

    /** A nested <code>&lt;arg name="…" value="…"/&gt;</code>. */
    public static class Arg {
        private String m_name;
        private String m_value;

        public void setName(String name) {
            m_name = name;
        }

        public void setValue(String value) {
            m_value = value;
        }
    }

    public void setTemplate(String template) {
        m_template = template;
    }

    public void setFile(String file) {
        m_file = file;
    }

    public Arg createArg() {
        Arg arg = new Arg();
        m_args.add(arg);
        return arg;
    }

    @Override
    public void execute() throws BuildException {
        if (m_template == null) {
            throw new BuildException("javagen: attribute template is missing", getLocation());
        }
        // The generator context comes from the project's user properties, so the task only works
        // in a build started by a generator run.
        CodeGeneratorContext context = AntContextManager.getCodeGeneratorContext(getProject().getUserProperties());
        Class<?> clazz;
        try {
            // Loading with initialization runs the template's static initializers now, through the
            // thread's context class loader.
            clazz = Class.forName(m_template, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new BuildException("javagen: template class not found: " + m_template, e, getLocation());
        }
        // A class of the wrong type is reported to the context and the task returns without
        // failing the build.
        if (!IJavaGenTemplate.class.isAssignableFrom(clazz)) {
            context.addMessage(NGGeneratorOperationStatus.JAVAGEN_TEMPLATE_ILLEGAL_CLASS(m_template));
            return;
        }
        // With duplicate arg names the later value wins. The file attribute is put last, so it
        // overrides an arg named "file".
        Map<String, String> arguments = new LinkedHashMap<String, String>();
        for (Arg arg : m_args) {
            arguments.put(arg.m_name, arg.m_value);
        }
        if (m_file != null) {
            arguments.put("file", m_file);
        }
        JavaGenContext gen = new JavaGenContext(context, arguments);
        try {
            // Taken before the template runs, so the writer of the original arg.file is the one
            // closed here, even if the template moves arg.file on.
            GeneratorWriter writer = gen.getWriter();
            ((IJavaGenTemplate) clazz.getDeclaredConstructor().newInstance()).generate(gen);
            if (writer != null) {
                writer.close();
            }
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            // Any template failure fails the build. On that path the writer is not closed.
            throw new BuildException("javagen " + m_template + ": " + e, e, getLocation());
        } finally {
            // Runs on success and failure, so the argument variables never outlive the task.
            gen.destroy();
        }
    }
}
