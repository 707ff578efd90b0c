package lorlara.tresos.generator.ng.api.cds;

import lorlara.tresos.lib2.api.log.APIException;

/**
 * Exception class for the CDS code generation API.
 */
public class CDSGenAPIException extends APIException {
    /**
     * Creates a new exception.
     *
     * @param message  additional message information
     */
    public CDSGenAPIException(String message) {
        // Checked exception for API misuse, such as starting a scope while another one is active.
        super(message);
    }

    /**
     * Creates a new exception.
     *
     * @param cause  exception that caused this error
     */
    public CDSGenAPIException(Throwable cause) {
        super(cause);
    }

    /**
     * Creates a new exception.
     *
     * @param message  additional message information
     * @param cause  exception that caused this error
     */
    public CDSGenAPIException(String message, Throwable cause) {
        super(message, cause);
    }

}
