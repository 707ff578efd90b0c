/*
 * Immutable long value with a flag telling whether it counts as user provided; equals and hashCode
 * use only the value, so two instances that differ only in the flag are equal.
 */
package lorlara.tresos.e2epw.generator.input.entity;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.e2epw.generator.auxiliary.HashCode;

public final class AnnotatedValue {

	public static AnnotatedValue fromDataContext(DCtxt input) {
		// Returns null unless the context is non-null, valid and holds an integer; the flag is
		// true only when its importer info equals 2.
		if (input != null && input.isValid() && input.var.isInt()) {
			return new AnnotatedValue(
					input.var.getInt(),
					input.any.getImporterInfo() == 2
			);
		} else {
			return null;
		}
	}

	/**
	 * Calculated values are always marked as user provided.
	 */
	public static AnnotatedValue fromCalculation(long input) {
		return new AnnotatedValue(input, true);
	}

	private final long m_value;

	private final boolean m_isUserProvided;

	private AnnotatedValue(long value, boolean isUserProvided) {
		m_value = value;
		m_isUserProvided = isUserProvided;
	}

	public long getValue() {
		return m_value;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof AnnotatedValue))
			return false;
		return m_value == ((AnnotatedValue) obj).m_value;
	}

	@Override
	public int hashCode() {
		return HashCode.newHash().add(m_value).get();
	}

	public boolean isUserProvided() {
		return m_isUserProvided;
	}

}
