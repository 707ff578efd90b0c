/*
 * Holds the name and length of one tp buffer, both read from its context.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

public class PduRTpBufferCtr {
	// variables
	public final int pduRTpBufferLengthVar;
	public final String name;

	private static final String CONTAINER_LENGTH = "PduRTpBufferLength";

	public PduRTpBufferCtr(DCtxt dCtxt) {
		this.name = dCtxt.getName();
		// 8 is passed as the default length.
		this.pduRTpBufferLengthVar = ConfigHelp.getVar(dCtxt, CONTAINER_LENGTH, 8);
	}

	@Override
	public String toString() {
		// Joins name and length with a bar; for example, a buffer named Buf with length 16 gives
		// Buf|16.
		return name + "|" + pduRTpBufferLengthVar;
	}
}
