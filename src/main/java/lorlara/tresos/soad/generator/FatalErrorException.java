package lorlara.tresos.soad.generator;

/**
 * Ends the generation after a fatal error was reported (see {@link Context#fatalError}).
 */
public final class FatalErrorException extends RuntimeException {

    /**
     * @param message text of the reported error
     */
    public FatalErrorException(String message) {
        // Unchecked, so it passes through generator code that has no throws clauses.
        super(message);
    }

}
