package lorlara.tresos.soad.generator.output.primitive.uint8;

import lorlara.tresos.soad.generator.IEnumWithValue;

public class SoAd_SocketRxStateType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt8 {
	/**
	 * These codes are fixed at 0 to 4 and are used through getValue. The entry names repeat those
	 * of the virtual route state, but their meaning here is set by the comments on each entry.
	 */
	public enum ValueType implements IEnumWithValue {
		/** 
		 * Nothing to do.
		 */
		SOAD_SOCKETRXSTATE_IDLE(0),
		/** 
		 * Rx Indication pending.
		 */
		SOAD_SOCKETRXSTATE_TXING(1),
		/** 
		 * At Rx CDD interface, responding is not allowed.
		 */
		SOAD_SOCKETRXSTATE_WAITCONF(2),
		/** 
		 * At CDD interface is no buffer available.
		 */
		SOAD_SOCKETRXSTATE_SKIPCONF(3),
		/** 
		 * CDD Status is BUFREQ_E_OVFL. It must retried later on main poll.
		 */
		SOAD_SOCKETRXSTATE_BUFFERED(4);
		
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
	public SoAd_SocketRxStateType(long value){
		// The value is passed on unchanged to UInt8 and is not checked against the codes 0 to 4.
		super(value);
	}
}
