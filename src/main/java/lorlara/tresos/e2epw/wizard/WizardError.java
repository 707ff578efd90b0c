package lorlara.tresos.e2epw.wizard;

/**
 * Wizard execution was terminated
 *
 */
public class WizardError extends RuntimeException {
    /**
     * <p>Constructor</p>
     */
    public WizardError() {
        // Unchecked, so it passes through the generator code up to doRun, which catches it.
        super("Fatal error - wizard terminated");
    }
}
