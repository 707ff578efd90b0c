package lorlara.tresos.bswm.error;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.AssertionFailedException;

/**
 * BswM specific wrapper for <code>org.eclipse.core.runtime.Assert</code>.
 * <code>BswMAllocationException</code> is thrown on the caught
 * <code>org.eclipse.core.runtime.AssertionFailedException</code>.
 * 
 */
public class BswMAssert {

	/**
	 * Checks that the given reference is not <code>null</code>.
	 * Throws a {@link BswMAllocationException} on failure.
	 * 
	 * @param obj Reference to check
	 * @param message putting this into the exception may help a developer
	 * tracking down the error
	 */
	public static void isNotNull(Object obj, String... message) {
		try {
			Assert.isNotNull(obj);
		} catch (AssertionFailedException afe) {
			// Only the first message argument is used; with none given the exception carries an
			// empty message, not null.
			throw new BswMAllocationException(message.length > 0 ? message[0] : "");
		}
	}

	/**
	 * Checks that an outcome of an expression was true.
	 * Throws a {@link BswMAllocationException} on failure.
	 * 
	 * @param expr expression result to check
	 * @param message putting this into the exception may help a developer
	 * tracking down the error
	 */
	public static void isTrue(boolean expr, String... message) {
		// Delegating to Eclipse's Assert and translating its failure keeps callers catching only
		// BswMAllocationException, an unchecked exception.
		try {
			Assert.isTrue(expr);
		} catch (AssertionFailedException afe) {
			// As in isNotNull, extra message arguments beyond the first are ignored.
			throw new BswMAllocationException(message.length > 0 ? message[0] : "");
		}
	}

}
