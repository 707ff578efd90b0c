package lorlara.tresos.generator.ng.api.cds;

/**
 * Runtime exception class for the Code Generation API.
 */
@Deprecated
public class CDSGenException extends RuntimeException {

    /** Creates a new exception. */
    public CDSGenException() {
    }

    /**
     * Creates a new exception.
     *
     * @param message  message
     */
    public CDSGenException(String message) {
        // Unchecked counterpart of CDSGenAPIException, so callers are not forced to declare it.
        super(message);
    }

    /**
     * Creates a new exception.
     *
     * @param cause  the cause
     */
    public CDSGenException(Throwable cause) {
        super(cause);
    }

    /**
     * Creates a new exception.
     *
     * @param message the detail message.
     * @param cause the cause.
     */
    public CDSGenException(String message, Throwable cause) {
        super(message, cause);
    }

}
