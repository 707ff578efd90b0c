/*
 * Context for a code generator run: it wraps a CodeGeneratorContext, reads the ECU id, the data
 * model and the E2EPW module configuration from it, and renders JET templates into output
 * elements. Its Logger adds every status to the wrapped context as a message, and a fatal error
 * also throws GeneratorError to abort generation. assertNoErrors aborts the same way when the
 * wrapped context reports errors.
 */
package lorlara.tresos.e2epw.generator.auxiliary;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.output.entity.OutputElement;
import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.io.File;

public class GeneratorContext extends AbstractContext {
    private static final String MODULE_CONFIGURATION_NAME = "E2EPW";
    
    /**
     * Expands to as:modconf('E2EPW').
     */
    public static final String MODULE_CONFIGURATION_PATH = 
            String.format("as:modconf('%s')", MODULE_CONFIGURATION_NAME);
    
    private final CodeGeneratorContext m_context;    
    
    public final JavaGenContext jContext;
    /**
     * Assigned before the template runs, so code reached during generation sees the current file
     * name; it is null before the first generateFile call and keeps the last name afterwards.
     */
    private String m_outputFileName;
    
    public GeneratorContext(CodeGeneratorContext context) {
        super(new Logger(context));
        
        Assert.assertNotNull("context", context);
        
        m_context = context; 
        jContext = new JavaGenContext(context);
    }
    
    @Override
    public DCtxt getDCtxtVariable() {
        return m_context.getDCtxtVariable();
    }
    
    @Override
    public String getEcuId() {
        final String result = m_context.getStringVariable("ecuid", null);
        // A missing variable makes fatal throw GeneratorError through the Logger, so the return
        // below is reached only with a non-null id.
        fatal.assertNotNull(result, GeneratorOperationStatus.FAILED_TO_FIND_ECU_ID());
        return result;
    }
    
    @Override
    public DCtxt getModuleConfiguration() {
        return m_context.getModuleConfigurationDCtxtVariable(MODULE_CONFIGURATION_NAME);
    }
    
    public String getOutputFileName() {
        return m_outputFileName;
    }
    
    public OutputElement generateFile(Class<?> template, String filename) {
        m_outputFileName = filename;
        
        final StringBuffer buffer = new StringBuffer();
        // The template writes into buffer, which is then wrapped in the OutputElement under the
        // given filename.
        jContext.jet.generate(template, buffer);
        
        return new OutputElement(filename, buffer);
    }
    
    public File getOutputPath() {
        return m_context.getOutputPath();
    }
    
    private static class Logger implements ILogger {      
        public Logger(CodeGeneratorContext inner) {
            m_inner = inner;
        }
        
        /**
         * The status is recorded first, so it is in the context's messages before generation is
         * aborted.
         */
        public void fatalError(APIOperationStatus status) {
            message(status);
            throw new GeneratorError();
        }

        public void message(APIOperationStatus status) {
            // A null status fails here instead of reaching the wrapped context.
            Assert.assertNotNull("status", status);
            m_inner.addMessage(status);
        }
        
        private final CodeGeneratorContext m_inner;
    }
    
    @Override
    public void assertNoErrors() {
        // Lets callers turn errors that were only logged, for example by the message asserter,
        // into an abort at a checkpoint of their choice.
        if (m_context.hasErrors()) {
            throw new GeneratorError();
        }
    }
}
