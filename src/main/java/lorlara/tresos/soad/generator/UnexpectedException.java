package lorlara.tresos.soad.generator;

/**
 * Wrapper for any unexpected exception which may occur in generator.
 */
public final class UnexpectedException extends RuntimeException {
    
    /**
     * Re-throw an unexpected {@code cause}.
     * @param cause original exception
     */
    public static void rethrow(Throwable cause) {
        throw new UnexpectedException(cause);
    }

    /**
     * Private constructor.
     * @param cause original exception
     */
    private UnexpectedException(Throwable cause) {
        // The wrapper keeps the cause's message, so Generator can report it through getMessage
        // without unwrapping.
        super(cause.getMessage(), cause);
    }
    
}
