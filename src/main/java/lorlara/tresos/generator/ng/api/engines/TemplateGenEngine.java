/*
 * Runs a file-based template from the generator's plugin against a data-model context, exposed
 * through an XPath context that can carry string variables. The template is read through a
 * CryptoContainer. That container also checks the configured include files, and the module's
 * license settings decide whether a signature or encryption is required. Code tags, include paths
 * and variables are held as settings and must be set before generate is called. One
 * APIOperationStatus flows through finding the relative path, creating the container and running
 * DefaultGenerator. Problems are added as messages to the generator context rather than thrown to
 * the caller.
 */
package lorlara.tresos.generator.ng.api.engines;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.internal.ContextHelper;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.datamodel2.generator.DefaultGenerator;
import lorlara.tresos.generator.api.generator.GeneratorResource;
import lorlara.tresos.generator.api.generator.GeneratorWriter;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.internal.generated.operationstatus.NGGeneratorOperationStatus;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.cryptocontainer.CryptoContainer;
import lorlara.tresos.lib2.cryptocontainer.CryptoFile;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TemplateGenEngine {
    private JavaGenContext m_context;
    /**
     * Passed to DefaultGenerator.setUseCodeTag on each run, and off by default.
     */
    private boolean m_needCodeTags = false;
    /**
     * Extra files, relative to the plugin root, that the crypto container checks together with the
     * template. Null means only the template is checked.
     */
    private String[] m_includePaths = null;
    /**
     * Each entry becomes an XPath variable before a run. Null means no variables are set.
     */
    private HashMap<String, String> m_variables = null;

    public TemplateGenEngine(JavaGenContext context) {
        Assert.assertNotNull("context", context);
        m_context = context;
    }

    public boolean isNeedCodeTags() {
        return m_needCodeTags;
    }

    public void setNeedCodeTags(boolean needCodeTags) {
        m_needCodeTags = needCodeTags;
    }

    public String[] getIncludePaths() {
        return m_includePaths;
    }

    public void setIncludePaths(String[] includePaths) {
        m_includePaths = includePaths;
    }

    public HashMap<String, String> getVariables() {
        return m_variables;
    }

    public void setVariables(HashMap<String, String> variables) {
        m_variables = variables;
    }

    /**
     * Gets the writer from the context. An IOException or a null writer is reported as
     * CANNOT_CREATE_WRITER, and no template is run.
     */
    public void generate(GeneratorResource template, DCtxt dCtxt) {
        Assert.assertNotNull("template", template);
        Assert.assertNotNull("dCtxt", dCtxt);
        GeneratorWriter writer = null;

        try {
            writer = m_context.getWriter();
        } catch (IOException e) {
            APIOperationStatus status = NGGeneratorOperationStatus.CANNOT_CREATE_WRITER();
            status.setStackTrace(e.getStackTrace());
            m_context.gen.addMessage(status);
            return;
        }

        if (writer == null) {
            m_context.gen.addMessage(NGGeneratorOperationStatus.CANNOT_CREATE_WRITER());
            return;
        }

        generate(template, dCtxt, writer);
    }

    public void generate(GeneratorResource template, DCtxt dCtxt, GeneratorWriter writer) {
        Assert.assertNotNull("template", template);
        Assert.assertNotNull("dCtxt", dCtxt);
        Assert.assertNotNull("writer", writer);

        // Only a template that is a file can be mapped to a path inside the plugin. Anything else
        // is reported, and nothing is written.
        if (!template.isFile()) {
            m_context.gen.addMessage(NGGeneratorOperationStatus.TEMPLATE_NOT_FILE(template.getPath()));
            return;
        }
        try {
            // create XPath context
            PathPointer pp = ContextHelper.getPathPointer(dCtxt);
            XPathContext pCtxt = new XPathContext(pp);
            // Variables are set on a new XPathContext for each call, so they do not carry over
            // between runs.
            if (m_variables != null) {
                for (Map.Entry<String, String> entry : m_variables.entrySet()) {
                    pCtxt.setVariable(entry.getKey(), entry.getValue());
                }
            }

            // get template relative path
            APIOperationStatus status = APIOperationStatus.getOkStatus();
            // The one status object is passed to each step, and processing stops, with the status
            // reported, as soon as a step leaves it not OK.
            String tmplRelPath = getRelativePath(template, status);
            if (!status.isOk()) {
                m_context.gen.addMessage(status);
                return;
            }

            // create crypto container
            CryptoContainer cc = createCryptoContainer(tmplRelPath, status);
            if (!status.isOk()) {
                m_context.gen.addMessage(status);
                return;
            }

            // read crypto file
            try {
                CryptoFile cryptoFile = cc.getFile(tmplRelPath);
                // A null file means the container could not supply the template under its relative
                // path.
                if (cryptoFile == null) {
                    m_context.gen.addMessage(NGGeneratorOperationStatus.TEMPLATE_CANNOT_READ(tmplRelPath));
                    return;
                }

                // run template generator
                DefaultGenerator generator = new DefaultGenerator();
                generator.setUseCodeTag(m_needCodeTags);
                generator.setLineFeed(m_context.gen.isUnixLf() ? "\n" : "\r\n");
                generator.generate(pCtxt, cryptoFile, writer, status);
                // Only a fully clean result skips reporting. Any status short of isAbsolutelyOk is
                // added to the context, even though output may already have gone to the writer.
                if (status.isAbsolutelyOk()) {
                    return;
                }
                m_context.gen.addMessage(status);
            } finally {
                // The container is closed on every path out of this block, including the early
                // return for an unreadable file.
                cc.close();
            }
        } catch (Exception e) {
            APIOperationStatus status = NGGeneratorOperationStatus.ERROR_RUNNING_TEMPLATE_GENERATOR();
            status.setStackTrace(e.getStackTrace());
            m_context.gen.addMessage(status);
        }
    }

    private String getRelativePath(GeneratorResource template, APIOperationStatus status) {
        // Resolves the generator bundle's root folder. The template must lie beneath it.
        File pluginPath = ResourceUtils.pluginPathToFile(m_context.gen.getBundle(), "/", false);
        String tmplRelPath = Files.getRelativePath(pluginPath.getAbsolutePath(), template.getPath(), null);
        // A null relative path means the template is outside the plugin folder. The template path
        // and the bundle's symbolic name are recorded in the status, and null is returned.
        if (tmplRelPath == null) {
            status.addStatus(NGGeneratorOperationStatus.TEMPLATE_NOT_FOUND_IN_PLUGIN(template.getPath(), m_context.gen
                    .getBundle().getSymbolicName()));
            return null;
        }
        return tmplRelPath;
    }

    private CryptoContainer createCryptoContainer(String templatePath, APIOperationStatus status) {
        File pluginPath = ResourceUtils.pluginPathToFile(m_context.gen.getBundle(), "/", false);
        // files to integrity check
        int inclLen = (m_includePaths != null ? m_includePaths.length : 0);
        inclLen++;
        String[] incFiles = new String[inclLen];
        incFiles[0] = templatePath;
        for (int i = 1; i < inclLen; i++) {
            incFiles[i] = m_includePaths[i - 1].replaceAll("\\\\", "/");
        }
        // create crypto container
        CryptoContainer crypto = null;
        // The "module" variable, which may be null, selects the module whose license settings
        // decide whether signing or encryption is enforced. Either lookup can mark the status as
        // failed, and then null is returned.
        String moduleId = m_context.gen.getStringVariable("module", null);
        boolean needSignature = LicProtUtils.isSignatureEnforced(moduleId, status);
        if (!status.isOk()) {
            return null;
        }
        boolean needEncrpytion = LicProtUtils.isEncryptionEnforced(moduleId, status);
        if (!status.isOk()) {
            return null;
        }
        try {

            crypto = new CryptoContainer(pluginPath, incFiles, needSignature, needEncrpytion);
        } catch (InvalidOperationException ex) {
            // The exception's status is copied into the caller's status, which makes the caller
            // stop and report it.
            status.addStatus((OperationStatus) ex.getStatus());
            return null;
        }

        // set output path
        String fileArg = m_context.gen.getStringVariable("arg.file", null);
        crypto.getFile(templatePath).setOutputRelativePath(fileArg);
        return crypto;
    }
}
