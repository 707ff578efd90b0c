/*
 * Models a PDU group switch action that holds a reinit flag and an ordered set of IPdu groups, and
 * renders itself as a single C call that passes the partition context and this action's table
 * index.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PduGroupSwitchAction extends AbstractBswMAction {

	//attributes
	private boolean m_pduGroupSwitchReinit;

	//relations
	private Set<ComIPduGroup> m_comIPduGroups = new LinkedHashSet<ComIPduGroup>();

	public void setPduGroupSwitchReinit(boolean pduGroupSwitchReinit) {
		this.m_pduGroupSwitchReinit = pduGroupSwitchReinit;
	}
	public boolean isPduGroupSwitchReinit() {
		return this.m_pduGroupSwitchReinit;
	}

	/**
	 * The view is read-only but live, so groups added later through addComIPduGroup show through
	 * it.
	 */
	public Set<ComIPduGroup> getComIPduGroups() { 
		return Collections.unmodifiableSet(this.m_comIPduGroups);
	}
	public void addComIPduGroup(ComIPduGroup comIPduGroup) { 
		this.m_comIPduGroups.add(comIPduGroup);
	}

	@Override
	public String getImplementation() {
		// With a partition context named "Ctx" and table index 2, the result is
		// "BswM_ExecutePduGroupSwitchAction(&Ctx, 2U);".
		String partitionContextName = GeneralHelpers.getPartitionContextName(getBswMIntermediateModel()
				.getBswMPartition());
		return "BswM_ExecutePduGroupSwitchAction(&" + partitionContextName
				+ ", " + getTableIndex() + "U);";
	}
	
	/**
	 * False because the emitted call is a bare statement with no "result =" assignment.
	 */
	@Override
	public boolean hasStdReturnType() {
		return false;
	}
	@Override
	public boolean hasLocalVariables() {
		return false;
	}
}
