package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.IValue;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.SignalTypeType;

@SuppressWarnings("unused") /* Used in transitional class*/
public enum ComSignalTypeOpt implements IValue {
	/**
	 * The value takes two bits of the signal flags.
	 */
	COM_SIG_TYPE_08(0),
	COM_SIG_TYPE_16(1),
	COM_SIG_TYPE_32(2),
	COM_SIG_TYPE_AY(3);

	private final long m_value;

	ComSignalTypeOpt(final long value) {
		m_value = value;
	}

	@Override
	public long get() {
		return m_value;
	}

	/**
	 * Determine if the signal is byte-aligned w.r.t its bit size, bit offset and endianness. Return the Com_SignalType_*
	 * expression to be used in the ECU's configuration C file.
	 */
	public static ComSignalTypeOpt from(final SignalTypeType type,
										final EndiannessType endianness,
										final int bitSize,
										final int bitOffset) {
		final ComSignalTypeOpt signalTypeOpt;

		switch(type) {
		case BOOLEAN:
			signalTypeOpt = COM_SIG_TYPE_08;
			break;
		case UINT8_DYN:
		case UINT8_N:
			signalTypeOpt = COM_SIG_TYPE_AY;
			break;
		default:
			// All other types have respective Com_SignalType_*, only if they
			// are not byte-aligned
			final int nativeSize = type.getSignificantBits();
			if (endianness.isByteAligned(bitSize, bitOffset, nativeSize)) {
				// Byte-aligned signals of any width are copied as a byte array.
				signalTypeOpt = COM_SIG_TYPE_AY;
			} else {
				switch(type) {
				case UINT8: case SINT8:
					signalTypeOpt = COM_SIG_TYPE_08; break;

				case UINT16: case SINT16:
					signalTypeOpt = COM_SIG_TYPE_16; break;

				case UINT32: case SINT32: case FLOAT32:
					signalTypeOpt = COM_SIG_TYPE_32; break;

				// 64-bit and any unlisted types have no dedicated width and use the byte array.
				case UINT64: case SINT64:  case FLOAT64:
				default:
					signalTypeOpt = COM_SIG_TYPE_AY; break;
				}
			}
		}

		return signalTypeOpt;
	}
}
