package lorlara.tresos.soad.generator.output.primitive.uint8;

import lorlara.tresos.soad.generator.IEnumWithValue;

/** 
 * Range: 0..255
 */
public final class SoAd_SocketStateType extends lorlara.tresos.generator.ng.api.cds.ctypes.UInt8 {
	/**
	 * These codes are fixed at 0 to 6. Code 2 means connected and code 4 online; keep them apart
	 * when adding entries.
	 */
	public enum ValueType implements IEnumWithValue {
		/** 
		 * Successfully closed.
		 */
		SOAD_SOCKETSTATE_CLOSED(0),
		/** 
		 * Currently trying to establish a socket connection.
		 */
		SOAD_SOCKETSTATE_CONNECTING(1),
		/** 
		 * Connection with remote host established.
		 */
		SOAD_SOCKETSTATE_CONNECTED(2),
		/** 
		 * Currently closing established socket connection.
		 */
		SOAD_SOCKETSTATE_CLOSING(3),
		/** 
		 * Connection to remote host established and lower layer socket is connected.
		 */
		SOAD_SOCKETSTATE_ONLINE(4),
		/** 
		 * Re-establish currently open connection.
		 */
		SOAD_SOCKETSTATE_RESTART(5),
		/** 
		 * Shutdown of socket connection running.
		 */
		SOAD_SOCKETSTATE_SHUTDOWN(6);
		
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
	public SoAd_SocketStateType(long value){
		// The value is passed on unchanged to UInt8 and is not checked against the codes 0 to 6.
		super(value);
	}
}
