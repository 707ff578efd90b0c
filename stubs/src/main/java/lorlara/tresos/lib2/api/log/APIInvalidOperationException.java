// Stand-in for the host API's exception for an operation on an unsuitable value.
package lorlara.tresos.lib2.api.log;

/** Unchecked: an API operation was called with a value it cannot work on. */
public class APIInvalidOperationException extends APIException {
    private static final long serialVersionUID = 1L;

    public APIInvalidOperationException(String message) {
        super(message);
    }
}
