// Stand-in for the host's code generator context (variables, mode, output, configuration, messages).
package lorlara.tresos.generator.api.generator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.osgi.framework.Bundle;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * One generator run: its mode, output path, variables, parameters, the configuration (the root
 * context and each module configuration), the calling plug-in's bundle and the messages reported.
 */
public class CodeGeneratorContext {
    private final DCtxt m_root;
    private final File m_outputPath;
    private final String m_mode;
    private final Bundle m_bundle;
    private final Map<String, Object> m_variables = new LinkedHashMap<>();
    private final Map<String, Object> m_parameters = new HashMap<>();
    private final Map<String, DCtxt> m_moduleConfigurations = new LinkedHashMap<>();
    private final Map<String, Set<String>> m_configurationsByModule = new LinkedHashMap<>();
    private final Map<String, GeneratorWriter> m_writers = new HashMap<>();
    private final List<OperationStatus> m_messages = new ArrayList<>();
    private boolean m_unixLf = true;

    public CodeGeneratorContext(DCtxt root, File outputPath, String mode, Bundle bundle) {
        m_root = root;
        m_outputPath = outputPath;
        m_mode = mode;
        m_bundle = bundle;
    }

    /** Host side: makes a module configuration known under its module id and its name. */
    public void addModuleConfiguration(String moduleId, String configName, DCtxt configuration) {
        m_moduleConfigurations.put(configName, configuration);
        m_configurationsByModule.computeIfAbsent(moduleId, m -> new LinkedHashSet<>()).add(configName);
    }

    public String getMode() {
        return m_mode;
    }

    public boolean isVerifying() {
        return "verify".equals(m_mode);
    }

    public boolean isUnixLf() {
        return m_unixLf;
    }

    public void setUnixLf(boolean unixLf) {
        m_unixLf = unixLf;
    }

    public File getOutputPath() {
        return m_outputPath;
    }

    public Bundle getBundle() {
        return m_bundle;
    }

    public IProgressMonitor getProgressMonitor() {
        return new NullProgressMonitor();
    }

    public Map<String, Object> getParameters() {
        return m_parameters;
    }

    // --- variables

    public Map<String, Object> getVariables() {
        return m_variables;
    }

    @SuppressWarnings("unchecked")
    public <T> T getVariable(String name, Class<T> type, T defaultValue) {
        Object value = m_variables.get(name);
        return type.isInstance(value) ? (T) value : defaultValue;
    }

    public void setVariable(String name, Object value) {
        m_variables.put(name, value);
    }

    public void removeVariable(String name) {
        m_variables.remove(name);
    }

    public String getStringVariable(String name, String defaultValue) {
        return getVariable(name, String.class, defaultValue);
    }

    /** The variables whose values are strings. */
    public Map<String, String> getStringVariables() {
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : m_variables.entrySet()) {
            if (entry.getValue() instanceof String) {
                result.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return result;
    }

    // --- configuration

    /** The configuration's root context. */
    public DCtxt getDCtxtVariable() {
        return m_root;
    }

    /** The module configuration of that name, or null. */
    public DCtxt getModuleConfigurationDCtxtVariable(String configName) {
        return m_moduleConfigurations.get(configName);
    }

    /** The ids of the modules with that short name (here a module's id is its short name). */
    public Set<String> getModuleIds(String moduleShortName) {
        Set<String> ids = new LinkedHashSet<>();
        if (m_configurationsByModule.containsKey(moduleShortName)) {
            ids.add(moduleShortName);
        }
        return ids;
    }

    /** The names of the module's configurations. */
    public Set<String> getModuleConfigurations(String moduleId) {
        Set<String> names = m_configurationsByModule.get(moduleId);
        return names == null ? new LinkedHashSet<>() : new LinkedHashSet<>(names);
    }

    // --- output

    /** The open writer of the path relative to the output path; the same one until it is closed. */
    public GeneratorWriter getWriter(String file) throws IOException {
        GeneratorWriter writer = m_writers.get(file);
        if (writer == null) {
            writer = new GeneratorWriter(this, file);
            m_writers.put(file, writer);
        }
        return writer;
    }

    void writerClosed(GeneratorWriter writer) {
        m_writers.remove(writer.getRelativePath());
    }

    /** Host side: closes the writers a generator left open, as the host does after a run, so their files are written. */
    public void closeWriters() {
        for (GeneratorWriter writer : new ArrayList<>(m_writers.values())) {
            writer.close();
        }
    }

    // --- messages

    public void addMessage(OperationStatus status) {
        if (status != null) {
            m_messages.add(status);
        }
    }

    public List<OperationStatus> getMessages() {
        return m_messages;
    }

    public boolean hasErrors() {
        for (OperationStatus status : m_messages) {
            if (status.isError()) {
                return true;
            }
        }
        return false;
    }
}
