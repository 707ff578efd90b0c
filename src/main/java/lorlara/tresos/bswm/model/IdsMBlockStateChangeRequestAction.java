package lorlara.tresos.bswm.model;

/**
 * The Class IdsMBlockStateChangeRequestAction represents the BlockState change
 * action within the IdsM module. 
 */
public class IdsMBlockStateChangeRequestAction extends AbstractBswMAction {	
	
	/**
	 * Id of the new block state.
	 */
	private String blockStateId;
	
	/**
	 * Constructor
	 * 
	 * @param blockStateId
	 *            Id of the new block state.
	 */
	public IdsMBlockStateChangeRequestAction(String blockStateId) {
		this.blockStateId = blockStateId;
	}

	/**
	 * See description in interface.
	 */
	public String getImplementation() {		
		 StringBuffer sb = new StringBuffer();
		 // The id is used as a bit position, so the call receives a one-bit mask; for example id 3
		 // gives (1U << 3) = 8.
		 sb.append("IdsM_BswM_StateChanged((1U << " + blockStateId + "));");
		 return sb.toString();
	}

	/**
	 * See description in interface.
	 */
	public boolean hasStdReturnType(){
		// Returns false because the call result is not assigned.
		return false;
	}

	/**
	 * See description in interface.
	 */
	public boolean hasLocalVariables() {
		return false;
	}
}
