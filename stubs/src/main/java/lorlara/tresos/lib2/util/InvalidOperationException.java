// Stand-in for the host library's exception that carries an operation status.
package lorlara.tresos.lib2.util;

/** Checked exception carrying the status that describes the failure. */
public class InvalidOperationException extends Exception {
    private static final long serialVersionUID = 1L;
    private final OperationStatus m_status;

    public InvalidOperationException(OperationStatus status) {
        super(status == null ? null : status.getMessage(true));
        m_status = status;
    }

    public OperationStatus getStatus() {
        return m_status;
    }
}
