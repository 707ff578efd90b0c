/*
 * Builds one PduRTpBufferCtr for each PduRTpBuffer child of the given context.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;

public class PduRTpBufferLst extends PduRLst<PduRTpBufferCtr> {

	public PduRTpBufferLst(DCtxt dCtxt) {
		buildLst(dCtxt, "PduRTpBuffer");
	}

	@Override
	protected PduRTpBufferCtr createCtr(DCtxt dCtxt) {
		return new PduRTpBufferCtr(dCtxt);
	}
}
