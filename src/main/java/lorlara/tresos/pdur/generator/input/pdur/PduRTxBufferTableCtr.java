/*
 * Reads a tx buffer table: its buffer list, which fills the given map, and the maximum tx buffer
 * number, with 0 passed as the default.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

import java.util.LinkedHashMap;

public class PduRTxBufferTableCtr {
	// variables
	public final long pduRMaxTxBufferNumberVar;
	// containers
	public final PduRTxBufferLst pduRTxBufferLst;

	// xpath
	private static final String CONTAINER_MAX_TX_BUFFER_NUMBER = "PduRMaxTxBufferNumber";

	public PduRTxBufferTableCtr(DCtxt dCtxt, LinkedHashMap<String, PduRTxBufferCtr> txBufferMap) {
		// Building the list fills the map as a side effect, so the caller's map holds this table's
		// buffers once the constructor returns.
		this.pduRTxBufferLst = new PduRTxBufferLst(dCtxt, txBufferMap);
		this.pduRMaxTxBufferNumberVar = ConfigHelp.getVar(dCtxt, CONTAINER_MAX_TX_BUFFER_NUMBER, 0);
	}
}
