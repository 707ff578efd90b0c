/*
 * Evaluates boolean assertions and reports each failed one through the subclass's notify hook,
 * returning true when the assertion holds and false after notifying.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.lib2.api.log.APIOperationStatus;

public abstract class AbstractAsserter {
	public boolean assertTrue(boolean a_arg, final APIOperationStatus a_status) {
		return assertFalse(!a_arg, a_status);
	}

	public boolean assertFalse(boolean a_arg, final APIOperationStatus a_status) {
		if (a_arg) {
			notify(a_status);
			return false;
		}
		return true;
	}

	public abstract void notify(final APIOperationStatus a_status);
}
