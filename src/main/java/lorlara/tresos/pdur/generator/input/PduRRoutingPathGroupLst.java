/*
 * Gathers each PduRRoutingPathGroup entry under the PduR module node as a PduRRoutingPathGroupCtr,
 * which in turn reads that group's own destination references.
 */
package lorlara.tresos.pdur.generator.input;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.pdur.PduRLst;

public class PduRRoutingPathGroupLst extends PduRLst<PduRRoutingPathGroupCtr> {

	public PduRRoutingPathGroupLst(DCtxt pduRDCtxt) {
		final String PDUR_ROUTING_PATH_GROUP = "PduRRoutingPathGroup";
		buildLst(pduRDCtxt, PDUR_ROUTING_PATH_GROUP);
	}

	@Override
	protected PduRRoutingPathGroupCtr createCtr(DCtxt dCtxt) {
		return new PduRRoutingPathGroupCtr(dCtxt);
	}
}
