package lorlara.tresos.soad.generator;

import lorlara.tresos.generator.api.generator.CodeGeneratorContext;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;

/**
 * Execution context.
 * 
 * Wrapper over {@link CodeGeneratorContext}.
 */
public final class Context {

    /**
     * Abstract asserter.
     */
    public abstract class AbstractAsserter {

        /**
         * Check if objects are equal both by == and equal, fail if not.
         * @param expected first value
         * @param actual second value
         * @param error error status in case of failure
         * @return true if check passed
         */
        public boolean assertEqual(Object expected, Object actual, GeneratorOperationStatus error) {
            return assertTrue(areObjectsEqual(expected, actual), error);
        }

        /**
         * Fail if condition is true.
         * @param condition boolean condition
         * @param error error status in case of condition is true
         * @return true if check passed
         */
        public boolean assertFalse(boolean condition, GeneratorOperationStatus error) {
            if (condition) {
                notify(error);
                return false;
            }
            return true;
        }

        /**
         * Check value is greater or equal to given limit, fail if not.
         * @param value actual value
         * @param lowerLimit lowest possible value
         * @param error error status in case of failure
         * @return true if check passed
         */
        public boolean assertGreaterOrEqual(long value, long lowerLimit, GeneratorOperationStatus error) {
            // Reuses assertLessOrEqual with swapped arguments: value 3 and lowerLimit 5 becomes 5
            // <= 3, which fails.
            return assertLessOrEqual(lowerLimit, value, error);
        }

        /**
         * Check value is within given range, fail if not.
         * @param value actual value
         * @param lowerLimit lowest possible value
         * @param upperLimit highest possible value
         * @param error error status in case of failure
         * @return true if check passed
         */
        public boolean assertInRange(long value, long lowerLimit, long upperLimit, GeneratorOperationStatus error) {
            // The upper bound is tested first and the short-circuit skips the lower bound on
            // failure, so at most one error is reported per call even if both bounds fail.
            return assertLessOrEqual(value, upperLimit, error) && assertGreaterOrEqual(value, lowerLimit, error);
        }

        /**
         * Check value is less or equal to given limit, fail if not.
         * @param value actual value
         * @param upperLimit highest possible value
         * @param error error status in case of failure
         * @return true if check passed
         */
        public boolean assertLessOrEqual(long value, long upperLimit, GeneratorOperationStatus error) {
            return assertTrue(value <= upperLimit, error);
        }

        /**
         * Check string is neither <code>null</code> nor empty, fail if it is.
         * @param value actual string value
         * @param error error status in case of failure
         * @return true if check passed
         */
        public boolean assertNotEmpty(String value, GeneratorOperationStatus error) {
            // Short-circuit keeps a null value from also being compared with the empty string, so
            // null yields a single notification.
            return assertNotEqual(null, value, error) && assertNotEqual("", value, error);
        }

        /**
         * Check objects are not equal, neither by == nor equal, fail if not.
         * @param first first value
         * @param second second value
         * @param error error status in case of failure
         * @return true if check passed
         */
        public boolean assertNotEqual(Object first, Object second, GeneratorOperationStatus error) {
            return assertFalse(areObjectsEqual(first, second), error);
        }

        /**
         * Check object is not <code>null</code>, fail if it is.
         * @param object tested object
         * @param error error status in case of failure
         * @return true if check passed
         */
        public boolean assertNotNull(Object object, GeneratorOperationStatus error) {
            return assertNotEqual(null, object, error);
        }

        /**
         * Check object is <code>null</code>, fail if it is not.
         * @param object tested object
         * @param error error status in case of failure
         * @return true if check passed
         */
        public boolean assertNull(Object object, GeneratorOperationStatus error) {
            return assertEqual(null, object, error);
        }

        /**
         * Fail if condition is false.
         * @param condition boolean condition
         * @param error error status in case of condition is false
         * @return true if check passed
         */
        public boolean assertTrue(boolean condition, GeneratorOperationStatus error) {
            // Every assertion funnels into assertFalse, so notify is the only place a failure is
            // reported.
            return assertFalse(!condition, error);
        }

        /**
         * Notify about failure.
         * @param error failure
         */
        public abstract void notify(GeneratorOperationStatus error);

        /**
         * Check equality of two {@link Object} like {@code ==} and {@code equals} do.
         * @param first first value
         * @param second second value
         * @return comparison result
         */
        private boolean areObjectsEqual(Object first, Object second) {
            // Covers two nulls and identical references; after this, a null first value is unequal
            // to anything non-null.
            if (first == second) {
                return true;
            }
            if (first != null) {
                // Equality follows the first argument's equals, so callers pass the constant (null
                // or "") first.
                return first.equals(second);
            }
            return false;
        }

    }

    /**
     * Asserter reporting about encountered errors and throwing an exception on any failure.
     */
    private class FatalErrorAsserter extends AbstractAsserter {

        @Override
        public void notify(GeneratorOperationStatus error) {
            // fatalError throws, so a failing assertion on this asserter never returns false to
            // its caller.
            fatalError(error);
        }

    }

    /**
     * Asserter reporting about encountered errors with default user interaction method (usually message).
     */
    private class MessageAsserter extends AbstractAsserter {

        @Override
        public void notify(GeneratorOperationStatus error) {
            // Only reports the failure; the caller continues and gets false back.
            message(error);
        }

    }

    /**
     * Generator processing context.
     */
    public final JavaGenContext environment;

    /**
     * Default non-ignoreable asserter.
     */
    public final AbstractAsserter fatal = new FatalErrorAsserter();

    /**
     * Message asserter.
     */
    public final AbstractAsserter message = new MessageAsserter();

    /**
     * Create context for given context of {@link lorlara.tresos.generator.api.generator.ICodeGenerator2}.
     * @param context generator context to setup
     */
    public Context(CodeGeneratorContext context) {
        Assert.assertNotNull("context", context);
        environment = new JavaGenContext(context);
    }

    /**
     * Raise new error.
     * @param status failure status
     */
    public void fatalError(GeneratorOperationStatus status) {
        // A null status is rejected in message before the exception is built, so getErrorMessage
        // is never called on null.
        message(status);
        // The status is reported through message first so it stays in the generator's message list
        // even though the exception aborts processing.
        throw new FatalErrorException(status.getErrorMessage(true));
    }

    /**
     * Report a message or error to be processed by default user interaction method (usually message).
     * @param status message or error status
     */
    public void message(GeneratorOperationStatus status) {
        Assert.assertNotNull("status", status);
        // Messages accumulate in the generator; Generator.check later reads them through hasErrors
        // to decide whether to abort.
        environment.gen.addMessage(status);
    }

}
