/*
 * Reads one routing path group: whether it is enabled at init, its optional group ID, its short
 * name and its destination PDU references.
 */
package lorlara.tresos.pdur.generator.input;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;

import java.util.Optional;

public class PduRRoutingPathGroupCtr {
	public final boolean hasPduRIsEnabledAtInit;
	public final Optional<Integer> pduRRoutingPathGroupId;
	public final String shortName;
	public final PduRPduDestLst pduRPduDestLst;

	public PduRRoutingPathGroupCtr(DCtxt dCtxt) {

		final String PDUR_ROUTING_PATH_GROUP_ID = "PduRRoutingPathGroupId";
		final String PDUR_IS_ENABLED_AT_INIT = "PduRIsEnabledAtInit";

		// The third argument is the fallback, so a group lacking PduRIsEnabledAtInit counts as
		// disabled at init.
		this.hasPduRIsEnabledAtInit = ConfigHelp.getVar(dCtxt, PDUR_IS_ENABLED_AT_INIT, false);
		// No fallback is passed here, so the result stays an Optional for callers to check.
		this.pduRRoutingPathGroupId = ConfigHelp.getVar(dCtxt, PDUR_ROUTING_PATH_GROUP_ID);
		this.shortName = dCtxt.getName();
		this.pduRPduDestLst = new PduRPduDestLst(dCtxt);
	}
}
