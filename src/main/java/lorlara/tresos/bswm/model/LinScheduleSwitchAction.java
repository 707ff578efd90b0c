package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.generators.BswMCodeGenerator;
import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;

/**
 * The Class LinScheduleSwitchAction represents a {@link AbstractBswMAction}.
 */
public class LinScheduleSwitchAction extends AbstractBswMAction {

	/**
	 * The id of the LinNetwork which switches to the given schedule.
	 */
	private long m_linNetworkId;
	
	/**
	 * The index of the LinSchedule within the list of LinSchedules of the
	 * LinIf configuration container.
	 */
	private long m_linScheduleIndex;
	
	/**
	 * Sets the LinNetworkId.
	 * 
	 * @param linNetworkId the linNetworkId to set.
	 */
	public void setLinNetworkId(long linNetworkId) {
		// The network id and schedule index are only stored here; the generated code reads both
		// values from the action table instead.
		this.m_linNetworkId = linNetworkId;
	}
	
	/**
	 * Gets the LinNetworkId.
	 * 
	 * @return the linNetworkId
	 */
	public long getLinNetworkId() {
		return this.m_linNetworkId;
	}
	
    /**
     * Sets the LinScheduleIndex of the LinSchedule within the list of 
     * LinSchedules of the LinIf configuration container.
     * 
     * @param linScheduleIndex the linScheduleIndex to set.
     */
    public void setLinScheduleIndex(long linScheduleIndex) {
        this.m_linScheduleIndex = linScheduleIndex;
    }
    
    /**
     * Gets the LinScheduleIndex of the LinSchedule within the list of 
     * LinSchedules of the LinIf configuration container.
     * 
     * @return the linScheduleIndex
     */
    public long getLinScheduleIndex() {
        return m_linScheduleIndex;
    }

	/**
	 * See description in interface.
	 */
	public String getImplementation() {
		StringBuffer buffer = new StringBuffer();
		// The locals "network" and "schedule" are declared by getLocalVariableDefinitions, so this
		// line compiles only alongside that output.
		buffer.append("result = LinSM_ScheduleRequest(network, schedule);" + BswMCodeGenerator.defaultNL);
		return buffer.toString();		
	}

	/**
	 * See description in interface.
	 */
	public boolean hasStdReturnType() {
		return true;
	}

	/**
	 * See description in interface.
	 */
	public boolean hasLocalVariables() {
		// Must stay true, because getImplementation depends on the local variables declared in
		// getLocalVariableDefinitions.
		return true;
	}

    /**
     * See description in interface.
     */
    public String getLocalVariableDefinitions() {		
        String partitionContextName = GeneralHelpers.getPartitionContextName(getBswMIntermediateModel().getBswMPartition());

		StringBuffer buffer = new StringBuffer();
		// Both values come from the same table row, selected by the table index, for example row
		// "2U".
		buffer.append("NetworkHandleType network = BSWM_GET_LIN_SCHEDULE_SWITCH_ACTION_TABLE(&" + partitionContextName + ")[" + getTableIndex() + "U].LinNetwork;" + BswMCodeGenerator.defaultNL);
		buffer.append("LinIf_SchHandleType schedule = BSWM_GET_LIN_SCHEDULE_SWITCH_ACTION_TABLE(&" + partitionContextName + ")[" + getTableIndex() + "U].LinSchedule;" + BswMCodeGenerator.defaultNL);
		
		return buffer.toString();
    }
}
