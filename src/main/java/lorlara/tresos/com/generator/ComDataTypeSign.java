/*
 * Maps a signal's type and layout to the Com sign code, 0 for unsigned and 1 for signed.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.IValue;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.SignalTypeType;

public enum ComDataTypeSign implements IValue {
	COM_UNSIGNED(0),
	COM_SIGNED(1);

	ComDataTypeSign(final long a_value) {
		m_value = a_value;
	}

	@Override
	public long get() {
		return m_value;
	}

	/**
	 * The checks run in order: UINT8_DYN and UINT8_N are always signed, then an AY result from
	 * ComSignalTypeOpt forces unsigned, and only then does the type's own isSigned decide.
	 */
	public static ComDataTypeSign from(final SignalTypeType a_signalType, final EndiannessType a_endianness, final int a_bitSize, final int a_bitPosition) {
		if ((a_signalType == SignalTypeType.UINT8_DYN) || (a_signalType == SignalTypeType.UINT8_N)) {
			return COM_SIGNED;
		}
		if (ComSignalTypeOpt.from(a_signalType, a_endianness, a_bitSize, a_bitPosition) == ComSignalTypeOpt.COM_SIG_TYPE_AY) {
			return COM_UNSIGNED;
		}
		return a_signalType.isSigned() ? COM_SIGNED : COM_UNSIGNED;
	}

	private final long m_value;
}
