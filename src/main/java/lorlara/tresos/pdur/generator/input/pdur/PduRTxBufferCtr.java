/*
 * Reads one tx buffer's name, maximum PDU length and depth, and registers the new object in a
 * shared map keyed by its path.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

import java.util.LinkedHashMap;

public class PduRTxBufferCtr {

	// variables
	public final long pduRPduMaxLengthVar;
	public final long pduRTxBufferDepthVar;
	public final String name;

	// reference
	private final static String STRING_AS_PATH = "ASPath";

	private final static String CONTAINER_DEPTH = "PduRTxBufferDepth";
	private final static String CONTAINER_LENGTH = "PduRPduMaxLength";

	public PduRTxBufferCtr(DCtxt dCtxt, LinkedHashMap<String, PduRTxBufferCtr> txBufferMap) {

		this.name = dCtxt.getName();
		pduRPduMaxLengthVar = ConfigHelp.getVar(dCtxt, CONTAINER_LENGTH, 8);
		pduRTxBufferDepthVar = ConfigHelp.getVar(dCtxt, CONTAINER_DEPTH, 1);
		// Registering here lets later readers find the buffer by path. A repeated path replaces
		// the earlier entry but keeps its first position in the LinkedHashMap.
		txBufferMap.put(dCtxt.getPath(STRING_AS_PATH), this);
	}

	@Override
	public String toString() {
		return name;
	}
}
