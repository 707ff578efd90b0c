/*
 * Holds one mode of a switch port: the declaration reference that the port's getMode lookup
 * matches, the resolved mode declaration, an insertion-ordered set of port switch actions, and a
 * back-reference to the owning port, which the port sets when the mode is added to it.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclaration;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class BswMSwitchPortMode {

	private String m_modeDeclarationRef;
	private Set<AbstractPortSwitchAction> m_portSwitchActions = new LinkedHashSet<AbstractPortSwitchAction>();
	private BswMSwitchPort m_bswMSwitchPort = null;
	private IModeDeclaration m_mode = null;

	public void setModeDeclarationRef(String modeDeclarationRef) {
		m_modeDeclarationRef = modeDeclarationRef;
	}

	public String getModeDeclarationRef() {
		return m_modeDeclarationRef;
	}

	public Set<AbstractPortSwitchAction> getPortSwitchActions() {
		// Read-only view of the live set, so actions must be added through addPortSwitchAction.
		return Collections.unmodifiableSet(m_portSwitchActions);
	}

	public void addPortSwitchAction(AbstractPortSwitchAction portSwitchAction) {
		// An action equal to one already held is ignored, and unlike the port's add method nothing
		// links the action back to this mode.
		m_portSwitchActions.add(portSwitchAction);
	}

	public BswMSwitchPort getBswMSwitchPort() {
		return m_bswMSwitchPort;
	}

	public void setBswMSwitchPort(BswMSwitchPort bswMSwitchPort) {
		// Normally set by BswMSwitchPort.addBswMSwitchPortMode; calling it directly does not put
		// the mode into that port's set.
		m_bswMSwitchPort = bswMSwitchPort;
	}

	public IModeDeclaration getModeDeclaration() {
		return m_mode;
	}

	public void setModeDeclaration(IModeDeclaration mode) {
		m_mode = mode;
	}

}
