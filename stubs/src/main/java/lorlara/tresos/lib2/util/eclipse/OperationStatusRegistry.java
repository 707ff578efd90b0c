// Stand-in for the host library's registry of status codes.
package lorlara.tresos.lib2.util.eclipse;

import java.util.HashMap;
import java.util.Map;

import lorlara.tresos.lib2.util.OperationStatus;

/** Keeps, per status class, each code's symbolic name and severity. */
public final class OperationStatusRegistry {
    private static final Map<String, String> NAMES = new HashMap<>();
    private static final Map<String, Integer> SEVERITIES = new HashMap<>();

    private OperationStatusRegistry() {
    }

    /** Registers a code and returns it. */
    public static synchronized String register(Class<?> statusClass, String name, String code, int severity) {
        NAMES.put(statusClass.getName() + '#' + code, name);
        SEVERITIES.put(statusClass.getName() + '#' + code, severity);
        return code;
    }

    public static synchronized int getSeverity(Class<?> statusClass, String code) {
        Integer severity = SEVERITIES.get(statusClass.getName() + '#' + code);
        return severity == null ? OperationStatus.OK : severity;
    }

    /** The symbolic name registered for the code (the message key in the bundle), or null. */
    public static synchronized String getName(Class<?> statusClass, String code) {
        return NAMES.get(statusClass.getName() + '#' + code);
    }
}
