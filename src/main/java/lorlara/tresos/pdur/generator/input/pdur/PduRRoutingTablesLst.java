/*
 * Builds one PduRRoutingTablesCtr for each PduRRoutingTables child, passing every one the same PDU
 * names and IDs object.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.PduRPduNamesAndIDs;

public class PduRRoutingTablesLst extends PduRLst<PduRRoutingTablesCtr> {

	// xpath
	public static final String ROUTING_TABLES = "PduRRoutingTables";
	private final PduRPduNamesAndIDs m_pduNamesAndIds;

	public PduRRoutingTablesLst(DCtxt pduRDCtxt, PduRPduNamesAndIDs pduNamesAndIds) {
		// This is set before buildLst because createCtr passes it to every element.
		this.m_pduNamesAndIds = pduNamesAndIds;
		buildLst(pduRDCtxt, ROUTING_TABLES);
	}

	@Override
	protected PduRRoutingTablesCtr createCtr(DCtxt dCtxt) {
		return new PduRRoutingTablesCtr(dCtxt, m_pduNamesAndIds);
	}
}
