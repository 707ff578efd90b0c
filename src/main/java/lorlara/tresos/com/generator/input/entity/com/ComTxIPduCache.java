/*
 * Holds the transmit settings of one I-PDU: minimum delay time, unused-area default, optional
 * clear-update-bit setting, PduR Tx id, and two transmit modes stored as true and false.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.types.TxIPduClearUpdateBitType;

import java.util.Optional;

public class ComTxIPduCache {

	public final double ComMinimumDelayTime;

	public final Long ComTxIPduUnusedAreasDefault;

	public final ComTxModeCache ComTxModeTrue;

	public final ComTxModeCache ComTxModeFalse;
	
	public final Optional<TxIPduClearUpdateBitType> ComTxIPduClearUpdateBit;
			
	public final Long PduRTxPduId;
	
	
	/**
	 * The clear-update-bit option is the second parameter but not the second field, so callers
	 * must pass it before the unused-areas default.
	 */
	public ComTxIPduCache(double comMinimumDelayTime, 
			Optional<TxIPduClearUpdateBitType> comTxIPduClearUpdateBit,
			Long comTxIPduUnusedAreasDefault, 
			ComTxModeCache comTxModeTrue, 
			ComTxModeCache comTxModeFalse,  
			Long pduRTxPduId) {
		super();
		ComMinimumDelayTime = comMinimumDelayTime;
		ComTxIPduUnusedAreasDefault = comTxIPduUnusedAreasDefault;
		ComTxModeTrue = comTxModeTrue;
		ComTxModeFalse = comTxModeFalse;
		ComTxIPduClearUpdateBit = comTxIPduClearUpdateBit;
		PduRTxPduId = pduRTxPduId;
	}

}
