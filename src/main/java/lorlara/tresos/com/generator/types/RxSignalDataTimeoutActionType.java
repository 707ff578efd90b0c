/*
 * Gives each per-signal data-timeout action the text that is emitted for it and a numeric flag.
 */
package lorlara.tresos.com.generator.types;

import lorlara.tresos.com.generator.typefactories.IValue;

public enum RxSignalDataTimeoutActionType implements IValue {
	NONE("COM_RX_DATA_TOUT_ACTION_NONE", 0),
	REPLACE("COM_RX_DATA_TOUT_ACTION_REPLACE_SUBVAL_INITVAL", 1),
	/**
	 * SUBSTITUTE shares REPLACE's text and flag 1, so the two cannot be told apart in the
	 * generated output.
	 */
	SUBSTITUTE("COM_RX_DATA_TOUT_ACTION_REPLACE_SUBVAL_INITVAL", 1);

	private final int flagValue;
	private final String stringRepresentation;

	RxSignalDataTimeoutActionType( final String value, final int flag )
	{
		stringRepresentation = value;
		flagValue = flag;
	}

	@Override
	public long get()
	{
		return flagValue;
	}

	@Override
	public String toString()
	{
		return stringRepresentation;
	}

}
