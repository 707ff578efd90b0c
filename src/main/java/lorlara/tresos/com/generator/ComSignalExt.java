package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.IValue;
import lorlara.tresos.com.generator.types.FilterAlgorithmType;
import lorlara.tresos.com.generator.types.RxDataTimeoutActionType;
import lorlara.tresos.com.generator.types.RxSignalDataTimeoutActionType;
import lorlara.tresos.com.generator.types.TransferPropertyType;

import java.util.Set;

@SuppressWarnings("unused") /* Used in transitional class*/
public enum ComSignalExt implements IValue{
	/**
	 * Tells whether the optional SignalExt data follows the signal.
	 */
	COM_NO_SIGNALEXT(0),
	COM_SIGNALEXT(1);

	private final long m_value;

	ComSignalExt(final long value) {
		m_value = value;
	}

	@Override
	public long get() {
		return m_value;
	}

	/**
	 * Determine whether optional SignalExt section is required
	 * @param filter - receiver group signal's filter
	 * @param dataTimeoutAction Config:ComTimeoutSubstitutionValue
	 * @param comRxDataTimeoutAction Config:ComTimeoutAction
	 */
	public static ComSignalExt fromRx(final ComFilterBase filter,
										 final RxSignalDataTimeoutActionType dataTimeoutAction,
										 final RxDataTimeoutActionType comRxDataTimeoutAction) {
		// A null filter is treated like ALWAYS.
		if (filter != null) {
			// any filter other than ALWAYS needs the extension
			if (filter.getType() != FilterAlgorithmType.ALWAYS) {
				return COM_SIGNALEXT;
			}
		}
		// Replacing the value on timeout needs stored substitute data.
		if (comRxDataTimeoutAction == RxDataTimeoutActionType.RX_DATA_TIMEOUT_ACTION_REPLACE_INITVAL
		   || dataTimeoutAction == RxSignalDataTimeoutActionType.REPLACE
		   || dataTimeoutAction == RxSignalDataTimeoutActionType.SUBSTITUTE) {
			// optional signal data must exist
			return COM_SIGNALEXT;
		}

		return COM_NO_SIGNALEXT;
	}

	/**
	 * Determine whether optional SignalExt section is required
	 * @param info - set containing RX_GROUP_SIGNAL, TX_GROUP_SIGNAL, NO_LOCK values
	 * @param isIPduReferringTp - true if the signal's I-PDU refers to TP
	 */
	public static ComSignalExt fromTx(final int signalBitSize,
										 final ComFilterBase filter,
										 final Set<ComSignalBaseType.SignalInfo> info,
										 final TransferPropertyType transferProperty,
										 final boolean isIPduReferringTp) {
		// Zero-sized signals and filters other than NEVER/ALWAYS need the extension
		if ((signalBitSize < 1) ||
			(filter != null &&
			 filter.getType() != FilterAlgorithmType.NEVER &&
			 filter.getType() != FilterAlgorithmType.ALWAYS)) {
			return COM_SIGNALEXT;
		}

		if (info.contains(ComSignalBaseType.SignalInfo.TX_GROUP_SIGNAL)) { // ComSignal is group signal
			return COM_NO_SIGNALEXT;
		}

		// Every transfer property other than PENDING needs the extension.
		if (transferProperty != TransferPropertyType.PENDING) {
			return COM_SIGNALEXT;
		}

		if (isIPduReferringTp) {
			return COM_SIGNALEXT;
		}

		return COM_NO_SIGNALEXT;
	}
}
