/*
 * Reads a tp buffer table from a single context: the maximum tp buffer number, with 0 as the
 * default, and the list of its PduRTpBuffer children.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

public class PduRTpBufferTableCtr {
	// variables
	public final long pduRMaxTpBufferNumberVar;
	// containers
	public final PduRTpBufferLst pduRTpBufferLst;


	public PduRTpBufferTableCtr(DCtxt dCtxt) {
		this.pduRMaxTpBufferNumberVar = ConfigHelp.getVar(dCtxt, "PduRMaxTpBufferNumber", 0);
		this.pduRTpBufferLst = new PduRTpBufferLst(dCtxt);
	}

}
