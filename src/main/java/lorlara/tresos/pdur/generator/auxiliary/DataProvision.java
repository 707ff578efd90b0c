package lorlara.tresos.pdur.generator.auxiliary;

/**
 * Identifies the possible type of data provision in case of 
 * if module communication. 
 */
public enum DataProvision {
	/**
	 * Tells whether data reaches PduR directly or through a trigger-transmit call.
	 */
	PDUR_DIRECT,
	PDUR_TRIGGERTRANSMIT
}
