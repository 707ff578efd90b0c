/*
 * Gives the 0/1 value written into the signal endianness flag.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.IValue;
import lorlara.tresos.com.generator.types.EndiannessType;

@SuppressWarnings("unused") /* Used in transitional class*/
public enum ComSignalEndianness implements IValue {
	COM_LITTLE_ENDIAN(0),
	COM_BIG_ENDIAN(1);

	private final long m_value;

	ComSignalEndianness(final long value) {
		m_value = value;
	}

	@Override
	public long get() {
		return m_value;
	}

	/**
	 * Return the endianness
	 */
	public static ComSignalEndianness from(final EndiannessType endianness) {
		// Anything other than big endian, including opaque, maps to little endian.
		return (endianness == EndiannessType.BIG_ENDIAN) ? COM_BIG_ENDIAN : COM_LITTLE_ENDIAN;
	}
}
