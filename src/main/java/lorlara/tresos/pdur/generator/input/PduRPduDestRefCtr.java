/*
 * Holds the path of the PDU a destination reference points to, plus a PDU ID that is set later
 * through setPduID.
 */
package lorlara.tresos.pdur.generator.input;

import lorlara.tresos.datamodel2.api.model.DCtxt;

public class PduRPduDestRefCtr {
	public String pduDestCtrReferenceString;
	private long pduID;

	public PduRPduDestRefCtr(DCtxt dCtxt) {
		// An unset reference leaves the path string null.
		if (dCtxt.ref.getRef() != null) {
			pduDestCtrReferenceString = dCtxt.ref.getRef().getPath();
		}
	}

	public long getPduID() {
		return pduID;
	}

	public void setPduID(long pduId) {
		this.pduID = pduId;
	}
}
