package lorlara.tresos.soad.generator.output.primitive.uint8;

import lorlara.tresos.soad.generator.IEnumWithValue;

/** 
 * Range: 0..255
 */
public final class SoAd_PduRouteDestVirtualStateType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt8 {
	/**
	 * These codes are fixed at 0 to 7. A generated value is matched by getValue, so renumbering an
	 * entry changes what the output means.
	 */
	public enum ValueType implements IEnumWithValue {
		/** 
		 * Nothing to do.
		 */
		SOAD_PDUROUTEDESTVIRTUALSTATE_IDLE(0),
		/** 
		 * TxConfirmation pending.
		 */
		SOAD_PDUROUTEDESTVIRTUALSTATE_TXING(1),
		/** 
		 * Last Tx not polled at next TxCall.
		 */
		SOAD_PDUROUTEDESTVIRTUALSTATE_WAITCONF(2),
		/** 
		 * Last Tx not confirmated at this PDU route.
		 */
		SOAD_PDUROUTEDESTVIRTUALSTATE_SKIPCONF(3),
		/** 
		 * Last Tx not polled at current TxCall, but before it is re-establish tx.
		 */
		SOAD_PDUROUTEDESTVIRTUALSTATE_BUFFERED(4),
		/** 
		 * After Tx at NOK or SKIP state.
		 */
		SOAD_PDUROUTEDESTVIRTUALSTATE_SHADOW_BUFFERED(5),
		/** 
		 * TxConfirmation OK (only TP PDUs).
		 */
		SOAD_PDUROUTEDESTVIRTUALSTATE_CONF_OK(6),
		/** 
		 * TxConfirmation not OK (only TP PDUs).
		 */
		SOAD_PDUROUTEDESTVIRTUALSTATE_CONF_NOT_OK(7);
		
		/**
		 * This holds the code that is written out, independent of the ordinal.
		 */
		private final int m_value;
		
		private ValueType(int value_p){
			m_value = value_p;
		}

		@Override
		public int getValue() {
			return m_value;
		}
	}
	
	/** Constructor.
	 * @param value primitive value
	 */
	public SoAd_PduRouteDestVirtualStateType(long value){
		// The value is passed on unchanged to UInt8 and is not checked against the enum codes.
		super(value);
	}
}
