/*
 * Base for generator contexts: it holds a logger and two asserters that report failed checks
 * through that logger, and leaves access to the data model, module configuration, ECU id and error
 * state to subclasses. The asserter in message records a status, while fatal hands it to the
 * logger's fatalError, whose effect depends on the logger implementation. Every check funnels into
 * assertFalse, which calls notify only when the check fails and returns whether it passed.
 */
package lorlara.tresos.e2epw.generator.auxiliary;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

public abstract class AbstractContext {
    /**
     * Failures are logged as messages only, so the caller keeps running and can act on the
     * returned boolean.
     */
    public final AbstractAsserter message;
    public final AbstractAsserter fatal;
    
    protected final ILogger m_logger;

    public AbstractContext(ILogger logger) {
        message = new MessageAsserter();
        fatal = new FatalErrorAsserter();
        m_logger = logger;
    }
    
    /**
     * Each comparison is reduced to assertTrue or assertFalse, so subclasses only decide, through
     * notify, where a failed status goes.
     */
    public static abstract class AbstractAsserter {
        
        public boolean assertNotNull(Object object, APIOperationStatus status) {
            // Passing null as the first argument makes areObjectsEqual take its identity branch,
            // so null.equals is never called and only a null object fails.
            return assertNotEqual(null, object, status);
        }
        
        public boolean assertEqual(Object arg1, Object arg2, APIOperationStatus status) {
            return assertTrue(areObjectsEqual(arg1, arg2), status);
        }

        public boolean assertNotEqual(Object arg1, Object arg2, APIOperationStatus status) {
            return assertFalse(areObjectsEqual(arg1, arg2), status);
        }

        public boolean assertLessOrEqual(long arg1, long arg2, APIOperationStatus status) {
            return assertTrue(arg1 <= arg2, status);
        }

        public boolean assertGreaterOrEqual(long arg1, long arg2, APIOperationStatus status) {
            return assertLessOrEqual(arg2, arg1, status);
        }

        public boolean assertInRange(long arg, long min, long max, APIOperationStatus status) {
            // Short-circuits: with arg 10, min 0 and max 5 the max check fails, notifies once and
            // the min check is skipped; the same status is used for both bounds.
            return assertLessOrEqual(arg, max, status) && assertGreaterOrEqual(arg, min, status);
        }

        public boolean assertTrue(boolean arg, APIOperationStatus status) {
            return assertFalse(!arg, status);
        }

        /**
         * A true argument means the check failed; this is the single place that notifies.
         */
        public boolean assertFalse(boolean arg, APIOperationStatus status) {
            if (arg) {
                notify(status);
                return false;
            }
            return true;
        }
        
        public abstract void notify(APIOperationStatus status);
        
        /**
         * Null-aware equality: two nulls are equal, a null and a non-null are not, otherwise
         * arg1.equals decides, so arg2 may be null.
         */
        private boolean areObjectsEqual(Object arg1, Object arg2) {
            if (arg1 == arg2) {
                return true;
            }
            else if (arg1 != null){
                return arg1.equals(arg2);
            }        
            return false;
        }
    }
    
    private class FatalErrorAsserter extends AbstractAsserter {
        public void notify(APIOperationStatus status) {
            m_logger.fatalError(status);
        }
    }
    
    private class MessageAsserter extends AbstractAsserter {
        public void notify(APIOperationStatus status) {
            m_logger.message(status);
        }
    }
    
    /**
     * Subclasses define what counts as an error and how the run is stopped.
     */
    abstract public void assertNoErrors();
    abstract public DCtxt getDCtxtVariable();
    abstract public DCtxt getModuleConfiguration();
    abstract public String getEcuId();
}
