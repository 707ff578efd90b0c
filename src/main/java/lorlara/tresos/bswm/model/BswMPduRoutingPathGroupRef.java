/*
 * Holds a PDU router group id, set by the constructor and replaceable later, together with an
 * optional control action that stays null until setPduRouterControlAction is called.
 */
package lorlara.tresos.bswm.model;

public class BswMPduRoutingPathGroupRef {

	private String m_pduRouterGroupId;
	private PduRouterControlAction m_pduRouterControlAction = null;

	public void setPduRouterGroupId(String pduRouterGroupId) {
		m_pduRouterGroupId = pduRouterGroupId;
	}

	public String getPduRouterGroupId() {
		return m_pduRouterGroupId;
	}

	public PduRouterControlAction getPduRouterControlAction() {
		return m_pduRouterControlAction;
	}

	public void setPduRouterControlAction(
			PduRouterControlAction pduRouterControlAction) {
		m_pduRouterControlAction = pduRouterControlAction;
	}

	/**
	 * Only the group id is taken here, so getPduRouterControlAction returns null for a freshly
	 * built instance.
	 */
	public BswMPduRoutingPathGroupRef(String pduRouterGroupId) {
		m_pduRouterGroupId = pduRouterGroupId;
	}

}
