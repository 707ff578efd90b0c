// Stand-in for the host library's operation status (code, severity, parameters, child statuses).
package lorlara.tresos.lib2.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/**
 * A status carries a code, a severity (the values of org.eclipse.core.runtime.IStatus: 0 OK,
 * 1 INFO, 2 WARNING, 4 ERROR, 8 CANCEL), the parameters of its message and child statuses. The
 * message is the pattern registered under the code's name in the bundle that
 * {@link #getResourceBundleName()} names, formatted with the parameters.
 */
public class OperationStatus {
    public static final int OK = 0;
    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 4;
    public static final int CANCEL = 8;

    private final String m_code;
    private final int m_severity;
    private final Object[] m_parameters;
    private final boolean m_userStatus;
    private final Date m_timestamp;
    private final List<OperationStatus> m_children = new ArrayList<>();
    private StackTraceElement[] m_stackTrace;

    public OperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        this(code, severity, parameters, userStatus, new Date());
    }

    public OperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
        m_code = code;
        m_severity = severity;
        m_parameters = parameters == null ? new Object[0] : parameters;
        m_userStatus = userStatus;
        m_timestamp = timestamp;
    }

    /** An OK status without code, to collect child statuses. */
    public static OperationStatus getOkStatus() {
        return new OperationStatus(null, OK, null, false);
    }

    public String getCode() {
        return m_code;
    }

    /** The highest severity of this status and its children. */
    public int getSeverity() {
        int severity = m_severity;
        for (OperationStatus child : m_children) {
            severity = Math.max(severity, child.getSeverity());
        }
        return severity;
    }

    public Object[] getParameters() {
        return m_parameters;
    }

    public boolean isUserStatus() {
        return m_userStatus;
    }

    public Date getTimestamp() {
        return m_timestamp;
    }

    /** The bundle that holds this status's messages; null for a plain collecting status. */
    public String getResourceBundleName() {
        return null;
    }

    public void addStatus(OperationStatus status) {
        if (status != null) {
            m_children.add(status);
        }
    }

    /** Adds the status with the stack trace of the exception that caused it. */
    public void addStatus(OperationStatus status, Throwable cause) {
        if (status != null && cause != null) {
            status.setStackTrace(cause.getStackTrace());
        }
        addStatus(status);
    }

    /** Adds the child statuses of the other status. */
    public void addSubStati(OperationStatus other) {
        for (OperationStatus child : other.getChildren()) {
            addStatus(child);
        }
    }

    public List<OperationStatus> getChildren() {
        return Collections.unmodifiableList(m_children);
    }

    /** True unless this status or a child is an error or cancel. */
    public boolean isOk() {
        return getSeverity() < ERROR;
    }

    /** True when neither this status nor a child carries any severity. */
    public boolean isAbsolutelyOk() {
        return getSeverity() == OK;
    }

    public boolean isError() {
        return getSeverity() >= ERROR;
    }

    /** This status (when it has a code) and its descendants, flattened, of exactly this severity. */
    private List<OperationStatus> collect(int severity) {
        List<OperationStatus> result = new ArrayList<>();
        if (m_code != null && m_severity == severity) {
            result.add(this);
        }
        for (OperationStatus child : m_children) {
            result.addAll(child.collect(severity));
        }
        return result;
    }

    public List<OperationStatus> getErrors() {
        return collect(ERROR);
    }

    public List<OperationStatus> getWarnings() {
        return collect(WARNING);
    }

    public List<OperationStatus> getInfos() {
        return collect(INFO);
    }

    /** All statuses with a code, this one first, then its descendants. */
    public List<OperationStatus> getAllStatuses() {
        List<OperationStatus> result = new ArrayList<>();
        if (m_code != null) {
            result.add(this);
        }
        for (OperationStatus child : m_children) {
            result.addAll(child.getAllStatuses());
        }
        return result;
    }

    public String getMessage() {
        if (m_code == null) {
            return "";
        }
        String key = OperationStatusRegistry.getName(getClass(), m_code);
        return ResourceHandler.format(getResourceBundleName(), key == null ? m_code : key, m_parameters);
    }

    /** The message, with the code in front when asked for. */
    public String getMessage(boolean withCode) {
        return withCode && m_code != null ? m_code + ": " + getMessage() : getMessage();
    }

    public String getErrorMessage() {
        List<OperationStatus> errors = getErrors();
        return errors.isEmpty() ? null : errors.get(0).getMessage(true);
    }

    /** The message of the first error, with the code in front when asked for; null without errors. */
    public String getErrorMessage(boolean withCode) {
        List<OperationStatus> errors = getErrors();
        return errors.isEmpty() ? null : errors.get(0).getMessage(withCode);
    }

    public void setStackTrace(StackTraceElement[] stackTrace) {
        m_stackTrace = stackTrace;
    }

    public StackTraceElement[] getStackTrace() {
        return m_stackTrace;
    }

    public static String severityName(int severity) {
        switch (severity) {
            case OK: return "OK";
            case INFO: return "INFO";
            case WARNING: return "WARNING";
            case ERROR: return "ERROR";
            default: return "CANCEL";
        }
    }

    @Override
    public String toString() {
        return severityName(m_severity) + ' ' + getMessage(true);
    }
}
