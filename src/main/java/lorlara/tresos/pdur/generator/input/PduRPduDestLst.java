/*
 * Lists the destination PDU references of one node: buildLst receives the entry name
 * PduRDestPduRef, and createCtr turns each such entry into a PduRPduDestRefCtr.
 */
package lorlara.tresos.pdur.generator.input;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.pdur.PduRLst;

public class PduRPduDestLst extends PduRLst<PduRPduDestRefCtr> {

	public PduRPduDestLst(DCtxt dCtxt) {
		final String PDUR_DEST_PDU_REF = "PduRDestPduRef";
		buildLst(dCtxt, PDUR_DEST_PDU_REF);
	}

	@Override
	protected PduRPduDestRefCtr createCtr(DCtxt dCtxt) {
		return new PduRPduDestRefCtr(dCtxt);
	}
}
