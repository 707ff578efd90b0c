/*
 * Base for model objects that carry a non-empty identifier. Static helpers divide with rounding,
 * assert required values and fall back to defaults for optional ones.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Reference;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.function.Function;

public class BaseModel {

	public static Long quotientRoundedDown (BigDecimal dividend, BigDecimal divisor) {
		return quotientRoundUpOrDown (dividend, divisor, BigDecimal.ROUND_DOWN);
	}

	public static Long quotientRoundedUp (BigDecimal dividend, BigDecimal divisor) {
		return quotientRoundUpOrDown (dividend, divisor, BigDecimal.ROUND_CEILING);
	}

	/**
	 * Divides to zero decimal places; 7/2 gives 3 rounded down and 4 rounded up, while -7/2 gives
	 * -3 either way. A null operand, a zero divisor or a quotient outside the long range yields
	 * null.
	 */
	private static Long quotientRoundUpOrDown (BigDecimal dividend, BigDecimal divisor, int roundingPolicy) {
		Long result = null;
		
		if (dividend != null && divisor != null) {
			try {
				result = dividend.divide (divisor, 0, roundingPolicy).longValueExact ();
			} catch (ArithmeticException ex) {
				result = null;
			}
		}

		return result;
		
	}

	/**
	 * Each mandatory overload passes its argument to Assert.assertNotNull before returning it.
	 */
	protected static boolean mandatory (Boolean value) {
		Assert.assertNotNull ("value", value);
		return value;
	}

	protected static long mandatory (Long value) {
		Assert.assertNotNull ("value", value);
		return value;
	}

	/**
	 * Only the reference is checked; the value it points to is returned as is and can be null.
	 */
	protected static <T> T mandatory (Reference<T> ref) {
		Assert.assertNotNull ("ref", ref);
		return ref.get ();
	}

	protected static <T> T mandatory (T value) {
		Assert.assertNotNull ("value", value);
		return value;
	}

	protected static boolean optional (Boolean value, boolean def) {
		return value == null
			? def
			: value.booleanValue ();
	}

	protected static long optional (Long value, long def) {
		return value == null ? def : value.longValue ();
	}
	
	/**
	 * Returns def when the reference is absent or points to nothing; otherwise applies getter to
	 * the target.
	 */
	protected static <T, E>E getOptionalReferenceValue (Optional<Reference<T>> reference, Function<T, E> getter, E def) {

		E ret = def;
		
		if (reference.isPresent ()) {
			if (reference.get ().get () != null) {
				T valueOfReference = reference.get ().get ();
				ret = getter.apply (valueOfReference);
			}
		}
		
		return ret;
	}
	
	protected static <T> Optional<Reference<T>> optional (Reference<T> value) {
		return Optional.ofNullable(value);
	}

	protected BaseModel (String identifier) {
		Assert.assertNotEmpty ("identifier", identifier);
		m_identifier = identifier;
	}

	private final String m_identifier;

	public String getIdentifier () {
		return m_identifier;
	}

}
