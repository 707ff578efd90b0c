package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.PduRPduNamesAndIDs;
import lorlara.tresos.pdur.generator.input.PduRRoutingPathGroupLst;

import java.util.LinkedHashMap;

/**
 * This class represents the PduRRoutingTable container. This class covers the
 * PduRRoutingTable/* container.
 * 
 * contains containers: 
 *     PduRRoutingPath
 * 
 */

public class PduRRoutingTableCtr {
    /** container PduRRoutingPath */
	public final PduRRoutingPathLst pduRRoutingPathLst;

	/**
	 * Constructor handles data from PduRRoutingTable/* container in data
	 * model.
	 * 
	 * @param dCtxt points to a PduRRoutingTable/* container.
	 */
	public PduRRoutingTableCtr(final DCtxt dCtxt,
	                                  final LinkedHashMap<String, 
	                                                      PduRTxBufferCtr>
	                                        txBufferMap,
	                                  final PduRPduNamesAndIDs pduNamesAndIds, 
	                                  final PduRRoutingPathGroupLst pduRRoutingPathGroupLst) {
		// All routing paths of the table are parsed at once here, so shared PDUs and routing group
		// ids are updated during construction.
		this.pduRRoutingPathLst = new PduRRoutingPathLst(dCtxt, txBufferMap,
		                                                        pduNamesAndIds, pduRRoutingPathGroupLst);
	}
}
