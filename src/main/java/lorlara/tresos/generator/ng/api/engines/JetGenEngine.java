/*
 * Runs a compiled template class by reflection and sends the text it returns either to a generator
 * writer or to a StringBuffer. Each generate overload checks its arguments and then calls
 * runGenerator. runGenerator calls the class's static create method with the context's line
 * separator, calls generate on the object it returns, and passes in the shared JavaGenContext. A
 * writer opened from the context that fails to open, or that comes back null, is reported as a
 * message on that context. Failures inside the template are thrown as APIException.
 */
package lorlara.tresos.generator.ng.api.engines;

import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.internal.generated.operationstatus.NGGeneratorOperationStatus;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JetGenEngine {
    private JavaGenContext m_context;

    public JetGenEngine(JavaGenContext context) {
        m_context = context;
    }

    /**
     * Gets the writer from the context itself. An IOException or a null writer is reported as a
     * message with the template class name, and nothing is generated instead of an exception being
     * thrown.
     */
    public void generate(Class<?> template) {
        Assert.assertNotNull("template", template);
        GeneratorWriter writer = null;
        try {
            writer = m_context.getWriter();
        } catch (IOException e) {
            APIOperationStatus status = NGGeneratorOperationStatus.JET_ERROR_CREATING_WRITER(template.getName(),
                    e.getLocalizedMessage());
            status.setStackTrace(e.getStackTrace());
            m_context.gen.addMessage(status);
            return;
        }
        if (writer == null) {
            m_context.gen.addMessage(NGGeneratorOperationStatus.JET_CANNOT_CREATE_WRITER(template.getName()));
            return;
        }

        String generatedCode = runGenerator(template, m_context, writer);
        writer.write(generatedCode);
    }

    public void generate(Class<?> template, GeneratorWriter writer) {
        Assert.assertNotNull("template", template);
        Assert.assertNotNull("writer", writer);
        // The writer must belong to this engine's generator context by reference identity. An
        // equal but separate context fails the assertion.
        Assert.assertTrue("writer not within context", writer.getContext() == m_context.gen);

        String generatedCode = runGenerator(template, m_context, writer);
        if (generatedCode != null) {
            writer.write(generatedCode);
        }
    }

    public void generate(Class<?> template, StringBuffer output) {
        Assert.assertNotNull("template", template);
        Assert.assertNotNull("output", output);

        // With no writer, runGenerator skips the redirection cleanup, and the result is only
        // appended to the buffer.
        String generatedCode = runGenerator(template, m_context, (GeneratorWriter) null);
        output.append(generatedCode);
    }

    private static String runGenerator(Class<?> template, JavaGenContext context, GeneratorWriter writer) {
        // Records the writer's redirection depth before the template runs, so the finally block
        // can tell how many redirections the template opened.
        int redirectionCount = (writer != null ? writer.getRedirectionCount() : 0);
        try {
            // The template class needs a public static create(String) that takes the line
            // separator, and a generate(Object) on the instance that receives the context. A
            // non-static create raises IllegalArgumentException, which the general catch below
            // wraps in APIException.
            Method m = template.getMethod("create", String.class);
            if ((m.getModifiers() & Modifier.STATIC) == 0) {
                throw new IllegalArgumentException("create method must be static");
            }
            Object jetTemplate = m.invoke(null, (context.gen.isUnixLf() ? "\n" : "\r\n"));
            m = template.getMethod("generate", Object.class);
            return (String) m.invoke(jetTemplate, context);
        } catch (InvocationTargetException ite) {
            // Unwraps the reflection wrapper so that the APIException carries the exception the
            // template itself threw.
            throw new APIException(ite.getTargetException());
        } catch (Exception e) {
            throw new APIException(e);
        } finally {
            if (writer != null) {
                // Closes each redirection the template opened but left open, and does so even when
                // the template threw. For example, a depth of 2 before and 5 after gives three
                // stopRedirected(false) calls. A failed stop is reported as a message and the loop
                // goes on.
                redirectionCount = writer.getRedirectionCount() - redirectionCount;
                for (int i = 0; i < redirectionCount; ++i) {
                    try {
                        writer.stopRedirected(false);
                    } catch (IOException e) {
                        APIOperationStatus status = NGGeneratorOperationStatus.JET_ERROR_RUNNING_GENERATOR(
                                writer.getFile(), e.getLocalizedMessage());
                        status.setStackTrace(e.getStackTrace());
                        context.gen.addMessage(status);
                    }
                }
            }
        }
    }
}
