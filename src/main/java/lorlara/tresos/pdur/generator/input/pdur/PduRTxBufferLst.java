/*
 * Builds one PduRTxBufferCtr for each PduRTxBuffer child, and each one registers itself in the map
 * passed in.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;

import java.util.LinkedHashMap;

public class PduRTxBufferLst extends PduRLst<PduRTxBufferCtr> {

	LinkedHashMap<String, PduRTxBufferCtr> m_txBufferMap;

	public PduRTxBufferLst(DCtxt dCtxt, LinkedHashMap<String, PduRTxBufferCtr> txBufferMap) {
		super();
		// This is assigned before buildLst because createCtr passes it to each new buffer.
		m_txBufferMap = txBufferMap;
		buildLst(dCtxt, "PduRTxBuffer");
	}

	@Override
	protected PduRTxBufferCtr createCtr(DCtxt dCtxt) {
		return new PduRTxBufferCtr(dCtxt, m_txBufferMap);
	}

}
