/*
 * Reads the single PduRGeneral/PduRZeroCostOperation switch from the given context into an
 * immutable flag, passing false as the default for when it is not set.
 */
package lorlara.tresos.pdur.generator.input.pdur;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

public class PduRTabZeroCostOperation {
	public final boolean pduRZeroCostOperation;

	private static final String CONTAINER_GENERAL_PDU_R_ZERO_COST_OPERATION = "PduRGeneral/PduRZeroCostOperation";

	public PduRTabZeroCostOperation(DCtxt dataContext) {
		pduRZeroCostOperation = ConfigHelp.getVar(dataContext, CONTAINER_GENERAL_PDU_R_ZERO_COST_OPERATION, false);
	}
}
