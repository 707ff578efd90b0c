/*
 * Reads one routing tables container: its name, its configuration ID, and the optional tx buffer
 * table, routing path group list, routing table list and tp buffer table. Each optional part is
 * built only if its child exists; otherwise its field is null, so readers must check for null. One
 * tx buffer map is created here. The tx buffer table fills it, and it is then passed to the
 * routing table list.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.PduRPduNamesAndIDs;
import lorlara.tresos.pdur.generator.input.PduRRoutingPathGroupLst;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

import java.util.LinkedHashMap;

public class PduRRoutingTablesCtr {

	// variables
	public final String name;
	public final long pduRConfigurationIdVar;

	// containers
	public final PduRRoutingTableLst pduRRoutingTableLst;
	public final PduRTxBufferTableCtr pduRTxBufferTableCtr;
	public final PduRTpBufferTableCtr pduRTpBufferTableCtr;
	public final PduRRoutingPathGroupLst pduRRoutingPathGroupLst;

	// xpath
	private static final String TP_BUFFER_TABLE = "PduRTpBufferTable";
	private static final String TX_BUFFER_TABLE = "PduRTxBufferTable";
	private static final String CONFIGURATION_ID = "PduRConfigurationId";
	private static final String PDUR_ROUTING_PATH_GROUP = "PduRRoutingPathGroup";

	public PduRRoutingTablesCtr(DCtxt pdurDCtxt, PduRPduNamesAndIDs pduNamesAndIds) {
		// This local map is shared between the tx buffer table, which fills it, and the routing
		// table list, which receives it.
		LinkedHashMap<String, PduRTxBufferCtr> txBufferMap = new LinkedHashMap<>();
		this.name = pdurDCtxt.getName();
		pduRConfigurationIdVar = ConfigHelp.getVar(pdurDCtxt, CONFIGURATION_ID, 0);
		// get txBufferTable
		if (pdurDCtxt.isExisting(TX_BUFFER_TABLE)) {
			pduRTxBufferTableCtr = new PduRTxBufferTableCtr(pdurDCtxt.xpath.get(TX_BUFFER_TABLE), txBufferMap);
		} else {
			pduRTxBufferTableCtr = null;
		}

		// get PduRRoutingPathGroupLst
		if (pdurDCtxt.isExisting(PDUR_ROUTING_PATH_GROUP)) {
			pduRRoutingPathGroupLst = new PduRRoutingPathGroupLst(pdurDCtxt);
		} else {
			pduRRoutingPathGroupLst = null;
		}

		// The routing table list comes after the tx buffer table and the path group list, so the
		// map is already filled and the group list, which may be null, is ready.
		if (pdurDCtxt.isExisting(PduRRoutingTableLst.ROUTING_TABLE)) {
			pduRRoutingTableLst = new PduRRoutingTableLst(pdurDCtxt, txBufferMap, pduNamesAndIds,
					pduRRoutingPathGroupLst);
		} else {
			pduRRoutingTableLst = null;
		}

		// get tpBufferTable
		if (pdurDCtxt.isExisting(TP_BUFFER_TABLE)) {
			pduRTpBufferTableCtr = new PduRTpBufferTableCtr(pdurDCtxt.xpath.get(TP_BUFFER_TABLE));
		} else {
			pduRTpBufferTableCtr = null;
		}

	}

}
