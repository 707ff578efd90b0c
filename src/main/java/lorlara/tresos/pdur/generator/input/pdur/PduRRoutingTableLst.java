/*
 * Builds the list of routing table entries found under the PduRRoutingTable name. It hands each
 * entry the shared tx buffer map, the PDU names and IDs, and the routing path group list, so an
 * entry can look up buffers and groups.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.PduRPduNamesAndIDs;
import lorlara.tresos.pdur.generator.input.PduRRoutingPathGroupLst;

import java.util.LinkedHashMap;

public class PduRRoutingTableLst extends PduRLst<PduRRoutingTableCtr> {

	private final LinkedHashMap<String, PduRTxBufferCtr> m_txBufferMap;
	private final PduRPduNamesAndIDs m_pduNamesAndIds;
	private final PduRRoutingPathGroupLst m_PduRRoutingPathGroupLst;

	// xpath
	public static final String ROUTING_TABLE = "PduRRoutingTable";

	public PduRRoutingTableLst(DCtxt dCtxt, LinkedHashMap<String, PduRTxBufferCtr> txBufferMap,
			PduRPduNamesAndIDs pduNamesAndIds, PduRRoutingPathGroupLst pduRRoutingPathGroupLst) {
		// createCtr reads these three fields, so they are assigned before buildLst runs.
		m_txBufferMap = txBufferMap;
		m_pduNamesAndIds = pduNamesAndIds;
		m_PduRRoutingPathGroupLst = pduRRoutingPathGroupLst;
		buildLst(dCtxt, ROUTING_TABLE);
	}

	@Override
	protected PduRRoutingTableCtr createCtr(DCtxt dCtxt) {
		return new PduRRoutingTableCtr(dCtxt, m_txBufferMap, m_pduNamesAndIds, m_PduRRoutingPathGroupLst);
	}

}
