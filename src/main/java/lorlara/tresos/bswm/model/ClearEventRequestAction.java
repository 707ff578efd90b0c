/*
 * Builds the C statement for an action that clears an event request port, calling the
 * partition-specific static-request handler with BSWM_EVENT_IS_CLEARED. The partition is fixed at
 * construction, while setEventPort supplies the port type whose enum constant name becomes the
 * third argument. The action reports neither a Std_ReturnType result nor local variables.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.partition.BswMPartition;

/**
 * The Class ClearEventRequestAction represents an ClearEventRequest action
 * which is used to set an event port to inactive. 
 */
public class ClearEventRequestAction extends AbstractBswMAction {
	private ModeRequestPort eventPort;
	private BswMPartition partition;
	private BswMModeRequestSourceEnum eventPortType;
	
	public ClearEventRequestAction(BswMPartition partition) {
		this.partition = partition;
	}

	@Override
	public String getImplementation() {
		StringBuilder sb = new StringBuilder();
		String partitionSymbol = GeneralHelpers.getPartitionSymbol(partition, false, false, true);
		sb.append("(void) BswM_" + partitionSymbol + "HandleStaticRequest");
		sb.append("(0, BSWM_EVENT_IS_CLEARED, ");
		// eventPortType stays null until setEventPort is called, so calling getImplementation
		// before that throws NullPointerException here.
		sb.append(eventPortType.name());
		sb.append(", BSWM_SID_INVALID, BSWM_ARBITRATION_UINT8_CHANNEL_UINT8_MODE_PORT);");
		return sb.toString();
	}

	@Override
	public boolean hasStdReturnType() {
		return false;
	}

	@Override
	public boolean hasLocalVariables() {
		return false;
	}

	public void setEventPort(ModeRequestPort eventPort, BswMModeRequestSourceEnum eventPortType) {
		this.eventPort = eventPort;
		this.eventPortType = eventPortType;
	}
}
