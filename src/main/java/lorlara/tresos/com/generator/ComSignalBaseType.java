/*
 * Models the C descriptor of a received signal, whose public members are read by a template, and
 * works out its packed flags, bit position and bit size. Instances come from getPrototype, from
 * getDummy, or from the constructor followed by setFlagsPositionSize. Each factory fills the
 * members and then calls init. setFlagsPositionSize picks either a special reader from
 * SpecialFunctions or a ComSignalTypeOpt. It then encodes the flag fields into ComRxSignalFlags
 * through a BitsetBuilder and stores the position and size, in bytes for byte-accessed signals.
 * The converted bit position it records is returned later by getConvertedSignalBitPosition.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.BitsetBuilder;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.typefactories.IOptionalValue;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.RxDataTimeoutActionType;
import lorlara.tresos.com.generator.types.RxSignalDataTimeoutActionType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.Set;

public class ComSignalBaseType extends ComStruct implements IConditionalMembers {
	@SuppressWarnings("unused") /* Used in template */
	public UInt16 ComRxSignalFlags = new UInt16(0l);
	@SuppressWarnings("unused") /* Used in template */
	public PrimitiveType ComSignalPositionInBit;
	@SuppressWarnings("unused") /* Used in template */
	public ComSignalBitSizeType ComBitSize;
	@SuppressWarnings("unused") /* Used in template */
	public PrimitiveType ComSignalGroupRef;
	@SuppressWarnings("unused") /* Used in template */
	public PrimitiveType ComBufferRef;
	/**
	 * Emitted only when exists allows it, that is when receiver filtering or TMS is enabled.
	 */
	@SuppressWarnings("unused") /* Used in template */
	public ComFilterConfType ComFilterConf;

	/**
	 * Bit positions of the flag fields inside ComRxSignalFlags. The type-opt field at 0 has room
	 * for two bits before the endianness field at 2.
	 */
	private static final int SIGNAL_TYPE_OPT_FLAG_POSITION = 0;
	private static final int SIGNAL_ENDIANNESS_FLAG_POSITION = 2;
	private static final int BUFFER_LOCK_FLAG_POSITION = 3;
	private static final int DATA_TYPE_SIGN_FLAG_POSITION = 4;
	private static final int IS_EXT_BASIC_TYPE_FLAG_POSITION = 5;
	private static final int SIGNAL_EXT_FLAG_POSITION = 6;
	private static final int SIGNAL_TYPE_FLAG_POSITION = 7;
	/**
	 * Both flags are fixed at construction and only decide whether ComFilterConf exists.
	 */
	private final boolean isComTmsEnable;
	private final boolean isComFilterReceiverEnable;

	public ComSignalBaseType(IMemberSorter memberSorter,
							 ComTypeVariantFactories primitiveFactories,
							 boolean isTmsEnable,
							 boolean isFilterReceiverEnable) {
		super(memberSorter);
		// The prototype and dummy factories replace this instance with their own filter
		// configuration.
		ComFilterConf = new ComFilterConfType(memberSorter, primitiveFactories);
		isComFilterReceiverEnable = isFilterReceiverEnable;
		isComTmsEnable = isTmsEnable;
	}

	/**
	 * Markers collected in a set to describe the signal's context. NO_LOCK picks the DL reader
	 * variants and is also passed to ComBufferLock.from.
	 */
	public static enum SignalInfo {
		RX_GROUP_SIGNAL,	// GroupSignal
		TX_GROUP_SIGNAL,	// GroupSignalId
		NO_LOCK				// BufferProperty
	}

	/**
	 * Special readers for Rx signals
	 */
	@SuppressWarnings("unused") /* Used in transitional class*/
	private enum SpecialFunctions implements IOptionalValue {
		/**
		 * The negative index makes exists() false, so setFlagsPositionSize falls back to
		 * ComSignalTypeOpt.
		 */
		NONE(-1),
		Com_EB_Read_BO_DL(32),
		Com_EB_Read_A1_DL(33),
		Com_EB_Read_A2_DL_E1(34),
		Com_EB_Read_A4_DL_E1(35),
		Com_EB_Read_A2_DL_E2(36),
		Com_EB_Read_A4_DL_E2(37),
		Com_EB_Read_SZ(38),
		Com_EB_Read_BO_EL(40),
		Com_EB_Read_A1_EL(41),
		Com_EB_Read_A2_EL_E1(42),
		Com_EB_Read_A4_EL_E1(43),
		Com_EB_Read_A2_EL_E2(44),
		Com_EB_Read_A4_EL_E2(45);
		private final long m_index;

		SpecialFunctions(final long index) {
			m_index = index;
		}

		/**
		 * Checks run in order, so a zero bit size wins over every type. Only SZ, BO_DL, BO_EL,
		 * A1_DL, A1_EL or NONE can come back. For example, a UINT8 with 8 bits at a byte-aligned
		 * offset and NO_LOCK gives Com_EB_Read_A1_DL (33).
		 */
		public static SpecialFunctions from(final Set<SignalInfo> info,
											final SignalTypeType type,
											final EndiannessType endianness,
											final int bitSize,
											final int bitOffset) {
			final boolean nolock = info.contains(ComSignalBaseType.SignalInfo.NO_LOCK);
			final int significantBits = type.getSignificantBits();

			if (bitSize == 0) {
				return Com_EB_Read_SZ;
			}
			if (type == SignalTypeType.BOOLEAN) {
				return nolock ? Com_EB_Read_BO_DL : Com_EB_Read_BO_EL;
			}
			if (endianness.isByteAligned(bitSize, bitOffset, significantBits) &&
					(type == SignalTypeType.UINT8 || type == SignalTypeType.SINT8)) {
				return nolock ? Com_EB_Read_A1_DL : Com_EB_Read_A1_EL;
			}
			return NONE;
		}

		@Override
		public long get() {
			return m_index;
		}

		@Override
		public boolean exists() {
			// True for every constant except NONE.
			return get() >= 0;
		}
	}

	/**
	 * Absolute bit position in the PDU. It stays 0 until setFlagsPositionSize runs.
	 */
	private int m_convertedSignalBitPosition = 0;

	@Override
	public void init() {
		// The filter configuration is initialised before the struct itself.
		ComFilterConf.init();
		super.init();
	}

	@Override
	public boolean exists(String memberName) {
		// Any other member name goes to ComStruct, which hides only _ASCCOM_1098_.
		if ("ComFilterConf".equals(memberName)) {
			return isComFilterReceiverEnable || isComTmsEnable;
		} else {
			return super.exists(memberName);
		}
	}

	/**
	 * Builds a prototype: zero flags and zero bit size, invalid values for the group and buffer
	 * references, and the filter prototype.
	 */
	public static ComSignalBaseType getPrototype(IMemberSorter memberSorter,
												 ComTypeVariantFactories primitiveFactories,
												 boolean isTmsEnable,
		 										 boolean isFilterReceiverEnable) {
		ComSignalBaseType prototype = new ComSignalBaseType(memberSorter, primitiveFactories,
				isTmsEnable,
				isFilterReceiverEnable);
		prototype.ComSignalPositionInBit = PrimitivePrototypes.getSignalDescBitTypePrototype(primitiveFactories);
		prototype.ComBitSize = ComSignalBitSizeType.getPrototype();
		prototype.ComSignalGroupRef = primitiveFactories.signalGroupRef.createInvalidValue();
		prototype.ComFilterConf = ComFilterConfType.getPrototype(memberSorter, primitiveFactories);
		prototype.ComBufferRef = primitiveFactories.ramIdx.createInvalidValue();
		prototype.init();
		return prototype;
	}

	/**
	 * Returns a dummy for the specified signal type.
	 * @param signalType - if this is of type UINT8_DYN, ComBitSize is a prototype instead of a dummy
	 * @param constantSignalFlags - if true, the signal flags are left at their constant default instead of the dummy flags
	 */
	public static ComSignalBaseType getDummy(IMemberSorter memberSorter,
											 ComTypeVariantFactories primitiveFactories,
											 SignalTypeType signalType,
											 boolean constantSignalFlags,
											 boolean isTmsEnable,
		 									 boolean isFilterReceiverEnable) {
		ComSignalBaseType dummy = new ComSignalBaseType(memberSorter, primitiveFactories, isTmsEnable, isFilterReceiverEnable);

		// When constantSignalFlags is true, ComRxSignalFlags keeps its initial 0.
		if (!constantSignalFlags) {
			dummy.setDummyFlags(signalType);
		}

		dummy.ComSignalPositionInBit = PrimitiveDummies.getSignalDescBitTypeDummy(primitiveFactories);
		// UINT8_DYN gets the zero-size prototype. Every other type gets the factory's invalid bit
		// size value.
		dummy.ComBitSize = (SignalTypeType.UINT8_DYN == signalType)
				? ComSignalBitSizeType.getPrototype()
				: ComSignalBitSizeType.getDummy(primitiveFactories);
		dummy.ComSignalGroupRef = PrimitiveDummies.getSignalGroupRefTypeDummy(primitiveFactories);
		// The buffer reference uses the prototype even in a dummy.
		dummy.ComBufferRef = PrimitivePrototypes.getRAMIdxTypePrototype(primitiveFactories);
		dummy.ComFilterConf = ComFilterConfType.getDummy(memberSorter, primitiveFactories);
		dummy.init();

		return dummy;
	}

	/**
	 * Sets the dummy flags; the signal type flag is only added for UINT8_DYN
	 */
	private void setDummyFlags (SignalTypeType type) {
		// Fixed flag values that do not depend on the signal. Only the signal type field at bit 7
		// varies.
		BitsetBuilder builder = new BitsetBuilder();

		// These are hardcoded values
		builder.add(SIGNAL_TYPE_OPT_FLAG_POSITION, ComSignalTypeOpt.COM_SIG_TYPE_AY)
				.add(SIGNAL_ENDIANNESS_FLAG_POSITION, ComSignalEndianness.COM_BIG_ENDIAN)
				.add(BUFFER_LOCK_FLAG_POSITION, ComBufferLock.COM_BUFFER_LOCK)
				.add(DATA_TYPE_SIGN_FLAG_POSITION, ComDataTypeSign.COM_SIGNED);

		if (SignalTypeType.UINT8_DYN == type) {
			builder.add(SIGNAL_TYPE_FLAG_POSITION, type);
		}

		// Adds a COM_DUMMY entry past the seven flag positions and writes the result into
		// ComRxSignalFlags.
		builder.add(8, 0, "COM_DUMMY").build(ComRxSignalFlags);
	}

	/**
	 * Create signal flags and set signal position
	 */
	public void setFlagsPositionSize(ComTypeVariantFactories factories,
									 final Set<SignalInfo> info,
									 final SignalTypeType type,
									 final EndiannessType endianness,
									 final int pduSize,
									 final int bitSize,
									 final int bitOffset,
									 final int contextOffset,
									 final RxSignalDataTimeoutActionType dataTimeoutAction,
									 final RxDataTimeoutActionType timeoutType,
									 final ComFilterBase filter) {
		BitsetBuilder builder = new BitsetBuilder();
		// Offset inside the enclosing context. For example, bitOffset 24 with contextOffset 16
		// gives 8. Alignment checks and the stored position use this value.
		int relativeOffset = bitOffset - contextOffset;

		// Special functions
		final SpecialFunctions special = SpecialFunctions.from(info, type, endianness, bitSize, relativeOffset);
		int divisor;
		if (special.exists()) {
			// Byte readers other than boolean and zero-size give position and size in bytes. For
			// example, A1_DL at relativeOffset 8 with bitSize 8 stores position 1 and size 1.
			divisor = (type != SignalTypeType.BOOLEAN && special != SpecialFunctions.Com_EB_Read_SZ) ? 8 : 1;
			// On this path the endianness, buffer lock and sign fields are not added.
			builder.add(SIGNAL_TYPE_OPT_FLAG_POSITION, special);
		} else {
			final ComSignalTypeOpt signalTypeOpt = ComSignalTypeOpt.from(type, endianness, bitSize, relativeOffset);
			// Byte-array access converts to bytes, except for 64-bit types, which keep bit units.
			divisor = (signalTypeOpt == ComSignalTypeOpt.COM_SIG_TYPE_AY && !type.is64BitDataType()) ? 8 : 1;
			builder.add(SIGNAL_TYPE_OPT_FLAG_POSITION, signalTypeOpt)
					.add(SIGNAL_ENDIANNESS_FLAG_POSITION,
							(type == SignalTypeType.UINT8_DYN) ? ComSignalEndianness.COM_BIG_ENDIAN : ComSignalEndianness.from(endianness))
					.add(BUFFER_LOCK_FLAG_POSITION,
							(type == SignalTypeType.UINT8_DYN) ? ComBufferLock.COM_BUFFER_NOLOCK : ComBufferLock.from(info))
					.add(DATA_TYPE_SIGN_FLAG_POSITION, ComDataTypeSign.from(type, endianness, bitSize, relativeOffset));
		}
		// The extended basic type is used for 64-bit types and for any special reader. The
		// matching flag name goes in as the label.
		builder.add(IS_EXT_BASIC_TYPE_FLAG_POSITION,
						isExtBasicType(type, special.exists()),
						getExtBasicTypeFlagComment(type, special.exists()))
				.add(SIGNAL_EXT_FLAG_POSITION, ComSignalExt.fromRx(filter, dataTimeoutAction, timeoutType))
				.add(SIGNAL_TYPE_FLAG_POSITION, type)
				.build(ComRxSignalFlags);

		// Uses the absolute bitOffset, not relativeOffset. Big-endian positions are converted
		// against pduSize by ComHelper.
		switch (endianness) {
		case BIG_ENDIAN:
			m_convertedSignalBitPosition = ComHelper.convertBitPos(bitOffset, bitSize, pduSize);
			break;
		case LITTLE_ENDIAN:
			m_convertedSignalBitPosition = bitOffset;
			break;
		case OPAQUE:
			// TODO ad-hoc code, not too sure about it
			m_convertedSignalBitPosition = bitOffset;
			break;
		default:
			// Any endianness outside the three handled cases fails the assertion.
			Assert.assertTrue("Invalid endianess", false);
		}

		// With divisor 8, the position is the byte offset (relativeOffset 16 gives 2). Otherwise
		// the endianness type maps the relative offset to the read position.
		final int pos = (divisor > 1) ? (relativeOffset / divisor) : endianness.getRxBitPosition(bitSize, relativeOffset);
		ComSignalPositionInBit = factories.signalDescBit.create(pos);
		// Integer division. A 16-bit byte-array signal gets size 2, and bits that do not fill a
		// whole byte are dropped.
		ComBitSize = new ComSignalBitSizeType(bitSize / divisor);
	}

	/**
	 * Determine whether the specified signal type requires the signal flag COM_EXT_BASIC_TYPE
	 */
	public static boolean isExtBasicType(@SuppressWarnings("hiding") SignalTypeType signalType, boolean specialFunctionsExist) {
		// Decides the IS_EXT_BASIC_TYPE flag used by setFlagsPositionSize.
		return signalType.is64BitDataType() || specialFunctionsExist;
	}

	/**
	 * Returns the flag name for the specified signal type
	 */
	public static String getExtBasicTypeFlagComment(@SuppressWarnings("hiding") SignalTypeType signalType, boolean specialFunctionsExist) {
		// Label that appears beside the flag value, kept consistent with isExtBasicType.
		return isExtBasicType(signalType, specialFunctionsExist) ? "COM_EXT_BASIC_TYPE" : "COM_BASIC_TYPE";
	}

	/**
	 * Meaningful only after setFlagsPositionSize, and 0 before that.
	 */
	public final int getConvertedSignalBitPosition() {
		return m_convertedSignalBitPosition;
	}
}
