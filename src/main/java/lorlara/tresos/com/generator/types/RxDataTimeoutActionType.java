/*
 * Turns a data-timeout action into the action applied to one signal. NONE and REPLACE_INITVAL
 * override the signal's own setting, while CONFIG passes the signal's configured action through
 * unchanged. Each constant also carries a name string that getName returns.
 */
package lorlara.tresos.com.generator.types;

public enum RxDataTimeoutActionType {
	RX_DATA_TIMEOUT_ACTION_NONE("RX_DATA_TOUT_ACTION_NONE"){
		@Override
		public RxSignalDataTimeoutActionType getSignalDataTimeoutAction( final RxSignalDataTimeoutActionType signalData )
		{ return RxSignalDataTimeoutActionType.NONE; }
	},
	RX_DATA_TIMEOUT_ACTION_REPLACE_INITVAL("RX_DATA_TOUT_ACTION_REPLACE_SUBVAL_INITVAL"){
		@Override
		public RxSignalDataTimeoutActionType getSignalDataTimeoutAction( final RxSignalDataTimeoutActionType signalData )
		{ return RxSignalDataTimeoutActionType.REPLACE; }
	},
	RX_DATA_TIMEOUT_ACTION_CONFIG("RX_DATA_TOUT_ACTION_CONFIG"){
		@Override
		public RxSignalDataTimeoutActionType getSignalDataTimeoutAction( final RxSignalDataTimeoutActionType signalData )
		{ return signalData; }
	};

	private final String m_name;
	RxDataTimeoutActionType( final String name )
	{
		m_name = name;
	}

	public String getName()
	{
		return m_name;
	}

	abstract public RxSignalDataTimeoutActionType getSignalDataTimeoutAction( final RxSignalDataTimeoutActionType signalData );
};
