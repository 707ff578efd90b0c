/*
 * Builds one PduRRoutingPathCtr for each child of the PduRRoutingPath container, passing all of
 * them the same tx buffer map, PDU names and routing path groups.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.PduRPduNamesAndIDs;
import lorlara.tresos.pdur.generator.input.PduRRoutingPathGroupLst;

import java.util.LinkedHashMap;

public class PduRRoutingPathLst extends PduRLst<PduRRoutingPathCtr> {

	public static final String ROUTING_PATH = "PduRRoutingPath";

	private final LinkedHashMap<String, PduRTxBufferCtr> m_txBufferMap;
	private final PduRPduNamesAndIDs m_pduNamesAndIds;
	/**
	 * May be null; each destination then skips routing group matching.
	 */
	private final PduRRoutingPathGroupLst m_PduRRoutingPathGroupLst;

	/* Constructor */
	public PduRRoutingPathLst(DCtxt dCtxt, LinkedHashMap<String, PduRTxBufferCtr> txBufferMap,
	        PduRPduNamesAndIDs pduNamesAndIds, PduRRoutingPathGroupLst pduRRoutingPathGroupLst) {
		super();
		this.m_txBufferMap = txBufferMap;
		this.m_pduNamesAndIds = pduNamesAndIds;
		this.m_PduRRoutingPathGroupLst = pduRRoutingPathGroupLst;
		// Keep this after the assignments: buildLst calls createCtr, which reads these fields, and
		// they would still be null before assignment.
		buildLst(dCtxt, ROUTING_PATH);
	}

	@Override
	protected PduRRoutingPathCtr createCtr(DCtxt dsIn) {
		return new PduRRoutingPathCtr(dsIn, this.m_txBufferMap, this.m_pduNamesAndIds,
		                                                    this.m_PduRRoutingPathGroupLst);
	}

}
