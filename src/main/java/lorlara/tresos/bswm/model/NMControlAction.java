package lorlara.tresos.bswm.model;

/**
 * The class NMControlAction represents an AUTOSAR <b>NMControlAction</b>
 * action.
 */
public class NMControlAction extends AbstractBswMAction {
	
	/**
	 * The ComM channel id which's communication should be controlled by
	 * this action.
	 */
	private int m_comMChannelId;
	
	/**
	 * The disable parameter.
	 * <p>
	 * if <b>disable = true</b>, then this action disables the NM communication
	 * on the specified channel (using Nm_DisableCommunication). If
	 * <b>disable = false</b>, this action enables the NM communication (using
	 * Nm_EnableCommunication).
	 */
	private boolean m_disable;
	
	/**
	 * Sets the ComM channel id which's communication should be controlled by
	 * this action.
	 * 
	 * @param comMChannelId the comMChannelId to set.
	 */
	public void setComMChannelId(int comMChannelId) {
		m_comMChannelId = comMChannelId;
	}
	
	/**
	 * Gets the ComM channel id which's communication should be controlled by
	 * this action.
	 * 
	 * @return the comMChannelId.
	 */
	public int getComMChannelId() {
		return m_comMChannelId;
	}
	
	/**
	 * Sets the parameter.
	 * <p>
	 * if <b>disable = true</b>, then this action disables the NM communication
	 * on the specified channel (using Nm_DisableCommunication). If
	 * <b>disable = false</b>, this action enables the NM communication (using
	 * Nm_EnableCommunication).
	 * 
	 * @param disable the disable to set.
	 */
	public void setDisable(boolean disable) {
		m_disable = disable;
	}
	
	/**
	 * Gets the parameter.
	 * <p>
	 * if <b>disable = true</b>, then this action disables the NM communication
	 * on the specified channel (using Nm_DisableCommunication). If
	 * <b>disable = false</b>, this action enables the NM communication (using
	 * Nm_EnableCommunication).
	 * 
	 * @return the disable parameter.
	 */
	public boolean isDisable() {
		return m_disable;
	}
	
	/**
	 * See description in interface.
	 */
	public String getImplementation() {
		// disable = true selects Nm_DisableCommunication, and false selects
		// Nm_EnableCommunication.
		String nmAction = isDisable() ? "Nm_DisableCommunication" : "Nm_EnableCommunication";
		// The int id is widened to long only for concatenation, so the value does not change.
		long channelId = getComMChannelId();
		// Any return value other than E_OK becomes E_NOT_OK, so "result" only ever holds those two
		// values.
		return "result = (" + nmAction + "(" + channelId + ") == E_OK) ? E_OK : E_NOT_OK;";
    }
	
	/**
	 * See description in interface.
	 */
	public boolean hasStdReturnType() {
		// Returns true because the emitted line assigns to "result".
		return true;
	}
	
	/**
	 * See description in interface.
	 */
	public boolean hasLocalVariables() {
		return false;
	}
}
