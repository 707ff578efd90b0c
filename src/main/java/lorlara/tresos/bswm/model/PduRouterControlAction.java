/*
 * Models a PDU router control action that keeps a router action string and an ordered set of
 * routing path group references, and renders itself as one C call on the partition context and
 * table index. Each added reference is linked back to this action, so the two sides stay paired.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PduRouterControlAction extends AbstractBswMAction {

	//attributes
	private String m_pduRouterAction;

	//relations
	private Set<BswMPduRoutingPathGroupRef> m_bswMPduRoutingPathGroupRefs = new LinkedHashSet<BswMPduRoutingPathGroupRef>();

	public void setPduRouterAction(String pduRouterAction) {
		this.m_pduRouterAction = pduRouterAction;
	}
	public String getPduRouterAction() {
		return this.m_pduRouterAction;
	}

	public Set<BswMPduRoutingPathGroupRef> getBswMPduRoutingPathGroupRefs() { 
		return Collections.unmodifiableSet(this.m_bswMPduRoutingPathGroupRefs);
	}
	public void addBswMPduRoutingPathGroupRef(BswMPduRoutingPathGroupRef bswMPduRoutingPathGroupRef) { 
		this.m_bswMPduRoutingPathGroupRefs.add(bswMPduRoutingPathGroupRef);
		// Sets the back-reference on the argument even when the set already held it, so a null
		// argument fails here after the add.
		bswMPduRoutingPathGroupRef.setPduRouterControlAction(this);
	}

	@Override
	public String getImplementation() {
		String partitionContextName = GeneralHelpers.getPartitionContextName(getBswMIntermediateModel()
				.getBswMPartition());
		
		// For context "Ctx" and table index 5 this yields
		// "BswM_ExecutePduRouterControlAction(&Ctx, 5U);".
		return "BswM_ExecutePduRouterControlAction(&" + partitionContextName
				+ ", " + getTableIndex() + "U);";
	}
	
	@Override
	public boolean hasStdReturnType() {
		return false;
	}
	@Override
	public boolean hasLocalVariables() {
		return false;
	}
}
