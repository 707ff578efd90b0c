// Stand-in for the host's generator parameters, per mode.
package lorlara.tresos.generator.api.generator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Generator parameters as the plug-in declares them, per mode ("*" for every mode). */
public class ParameterSet {
    private final Map<String, Map<String, String>> m_modes = new LinkedHashMap<>();

    public void setParameter(String mode, String name, String value) {
        m_modes.computeIfAbsent(mode, m -> new LinkedHashMap<>()).put(name, value);
    }

    public Set<String> getModes() {
        return m_modes.keySet();
    }

    /** The parameter of the mode, else of the wildcard mode, else null. */
    public String getParameter(String mode, String name) {
        Map<String, String> parameters = m_modes.get(mode);
        if (parameters != null && parameters.containsKey(name)) {
            return parameters.get(name);
        }
        parameters = m_modes.get("*");
        return parameters == null ? null : parameters.get(name);
    }
}
