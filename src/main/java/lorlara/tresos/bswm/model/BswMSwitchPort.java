/*
 * Describes a switch port: its identifying paths and names, an optional acknowledgement
 * notification port, a queue length, and an insertion-ordered set of modes it owns. Modes are
 * attached with addBswMSwitchPortMode, which also points each mode back at this port. getMode
 * finds a mode by its declaration reference, and getRteSwitchActions and getSchMSwitchActions each
 * gather the actions of one type across all modes, in mode order. Whether an acknowledgement is
 * required depends only on whether the notification port has been set.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.tresosdb.api.model.v2.commonstructure.modedeclaration.IModeDeclarationGroupPrototype;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class BswMSwitchPort {
	private String m_asPath;
	private IModeDeclarationGroupPrototype modeDeclarationGroupPrototype;
	private String m_modeDeclarationGroupName;
	private String m_modeDeclarationGroupPrototypeName;
	private String m_name;
	private String m_PPortName;
	private String m_providedInterfacePath;
	/**
	 * Null until setRteSwitchAckNotification is called; requiresAck reads this field, so setting
	 * it back to null turns acknowledgement off.
	 */
	private RteSwitchAckNotificationPort rteSwitchAckNotificationPort;
	private Set<BswMSwitchPortMode> m_bswMSwitchPortModes = new LinkedHashSet<BswMSwitchPortMode>();
	private BswMIntermediateModel m_bswMIntermediateModel = null;
	private String m_ModeDeclarationGroupPath = null;
	private String m_ModeDeclarationGroupPrototypePath = null;
	/**
	 * Stays 1 when setModeSwitchQueueLength is never called.
	 */
	private int m_ModeSwitchQueueLength = 1;

	/**
	 * @return the sWitch ack notification (required for ack variable)
	 */
	public RteSwitchAckNotificationPort getRteSwitchAckNotificationPort() {
		return rteSwitchAckNotificationPort;
	}

	/**
	 * @param port
	 *            the sWitch ack notification
	 */
	public void setRteSwitchAckNotification(RteSwitchAckNotificationPort port) {
		this.rteSwitchAckNotificationPort = port;
	}

	/**
	 * @return the modeDeclarationGroupPrototype
	 */
	public IModeDeclarationGroupPrototype getModeDeclarationGroupPrototype() {
		return modeDeclarationGroupPrototype;
	}

	/**
	 * @param modeDeclarationGroup
	 *            the modeDeclarationGroupPrototype to set
	 */
	public void setModeDeclarationGroupPrototype(IModeDeclarationGroupPrototype modeDeclarationGroup) {
		this.modeDeclarationGroupPrototype = modeDeclarationGroup;
	}

	public boolean requiresAck() {
		return rteSwitchAckNotificationPort != null;
	}

	public void setAsPath(String asPath) {
		m_asPath = asPath;
	}

	public String getAsPath() {
		return m_asPath;
	}

	public void setModeDeclarationGroupName(String modeDeclarationGroupName) {
		m_modeDeclarationGroupName = modeDeclarationGroupName;
	}

	public String getModeDeclarationGroupName() {
		return m_modeDeclarationGroupName;
	}

	public void setModeDeclarationGroupPrototypeName(String modeDeclarationGroupPrototypeName) {
		m_modeDeclarationGroupPrototypeName = modeDeclarationGroupPrototypeName;
	}

	public String getModeDeclarationGroupPrototypeName() {
		return m_modeDeclarationGroupPrototypeName;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public void setPPortName(String pPortName) {
		m_PPortName = pPortName;
	}

	public String getPPortName() {
		return m_PPortName;
	}

	public void setProvidedInterfacePath(String providedInterfacePath) {
		m_providedInterfacePath = providedInterfacePath;
	}

	public String getProvidedInterfacePath() {
		return m_providedInterfacePath;
	}

	public Set<BswMSwitchPortMode> getBswMSwitchPortModes() {
		// Read-only view of the live set, so modes must be added through addBswMSwitchPortMode,
		// which also sets their back-reference.
		return Collections.unmodifiableSet(m_bswMSwitchPortModes);
	}

	public void addBswMSwitchPortMode(BswMSwitchPortMode bswMSwitchPortMode) {
		m_bswMSwitchPortModes.add(bswMSwitchPortMode);
		// The back-reference is overwritten if the same mode is later added to another port,
		// though the mode stays in this port's set.
		bswMSwitchPortMode.setBswMSwitchPort(this);
	}

	public BswMIntermediateModel getBswMIntermediateModel() {
		return m_bswMIntermediateModel;
	}

	public void setBswMIntermediateModel(BswMIntermediateModel bswMIntermediateModel) {
		m_bswMIntermediateModel = bswMIntermediateModel;
	}

	/**
	 * Linear scan in insertion order that returns the first mode whose declaration reference
	 * equals asPath, or null when none matches. Every mode's reference must be set before lookup,
	 * because equals is called on it.
	 */
	public BswMSwitchPortMode getMode(String asPath) {
		for (BswMSwitchPortMode mode : m_bswMSwitchPortModes) {
			if (mode.getModeDeclarationRef().equals(asPath)) {
				return mode;
			}
		}
		return null;
	}

	public Set<RteSwitchAction> getRteSwitchActions() {
		// A fresh set is built on each call, so changing it does not affect the port, and an
		// action shared by several modes collapses to one entry. Example: mode M1 holding R1 and
		// S1 and mode M2 holding R1 and R2 give {R1, R2}.
		Set<RteSwitchAction> actions = new LinkedHashSet<RteSwitchAction>();
		for (BswMSwitchPortMode mode : getBswMSwitchPortModes()) {
			for (AbstractPortSwitchAction action : mode.getPortSwitchActions()) {
				if (action instanceof RteSwitchAction) {
					actions.add((RteSwitchAction) action);
				}
			}
		}
		return actions;
	}

	public Set<SchMSwitchAction> getSchMSwitchActions() {
		// Same traversal as getRteSwitchActions filtered to the other type, so an action of
		// neither type appears in neither result.
		Set<SchMSwitchAction> actions = new LinkedHashSet<SchMSwitchAction>();
		for (BswMSwitchPortMode mode : getBswMSwitchPortModes()) {
			for (AbstractPortSwitchAction action : mode.getPortSwitchActions()) {
				if (action instanceof SchMSwitchAction) {
					actions.add((SchMSwitchAction) action);
				}
			}
		}
		return actions;
	}

	public void setModeDeclarationGroupPath(String asPath) {
		m_ModeDeclarationGroupPath = asPath;
	}

	public String getModeDeclarationGroupPath() {
		return m_ModeDeclarationGroupPath;
	}

	public void setModeDeclarationGroupPrototypePath(String asPath) {
		m_ModeDeclarationGroupPrototypePath = asPath;
	}

	public String getModeDeclarationGroupPrototypePath() {
		return m_ModeDeclarationGroupPrototypePath;
	}

	/**
	 * @return the m_ModeSwitchQueueLength
	 */
	public int getModeSwitchQueueLength() {
		return m_ModeSwitchQueueLength;
	}

	/**
	 * @param modeSwitchQueueLength
	 *            the m_ModeSwitchQueueLength to set
	 */
	public void setModeSwitchQueueLength(Long modeSwitchQueueLength) {
		// Narrows the boxed Long to int: a null argument throws NullPointerException, and values
		// outside the int range wrap because intValue keeps only the low 32 bits.
		this.m_ModeSwitchQueueLength = modeSwitchQueueLength.intValue();
	}

}
