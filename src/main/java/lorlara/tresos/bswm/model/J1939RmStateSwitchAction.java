package lorlara.tresos.bswm.model;

/**
 * The Class J1939RmStateSwitchAction.
 */
public class J1939RmStateSwitchAction extends AbstractBswMAction {	
	
	/**
	 * The com m channel id.
	 */
	private String comMChannelId;
	
	/**
	 * The nm node id.
	 */
	private String nmNodeId;
	
	/**
	 * The new state.
	 */
	private String newState;

	/**
	 * Constructor
	 * 
	 * @param comMChannelId
	 *            Associated ComMChannel index.
	 * @param nmNodeId
	 *            Associated NmNode id.
	 * @param newState
	 *            New state.
	 */
	public J1939RmStateSwitchAction(String comMChannelId ,String nmNodeId ,String newState) {
		this.comMChannelId = comMChannelId;
		this.nmNodeId = nmNodeId;
		this.newState = newState;
	}

	/**
	 * See description in interface.
	 */
	public String getImplementation() {		
		 StringBuffer sb = new StringBuffer();
		 // All three arguments are inserted verbatim as C text, in the order channel, node, then
		 // state.
		 sb.append("result = J1939Rm_SetState(");  
		 sb.append(comMChannelId +", ");
		 sb.append(nmNodeId +", ");
		 sb.append(newState +");");
		 
		 return sb.toString();
	}

	/**
	 * See description in interface.
	 */
	public boolean hasStdReturnType(){
		// Returns true because the generated line assigns to "result".
		return true;
	}

	/**
	 * See description in interface.
	 */
	public boolean hasLocalVariables() {
		return false;
	}
}
