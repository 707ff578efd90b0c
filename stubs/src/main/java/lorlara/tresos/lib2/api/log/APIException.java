// Stand-in for the host library's unchecked API exception.
package lorlara.tresos.lib2.api.log;

/** Unchecked exception of the host API. */
public class APIException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public APIException(String message) {
        super(message);
    }

    public APIException(Throwable cause) {
        super(cause);
    }

    public APIException(String message, Throwable cause) {
        super(message, cause);
    }
}
