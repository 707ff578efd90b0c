/*
 * Holds one mode switch event: its name, the path of its mode declaration, and references to a BSW
 * and an SWC mode notification handler. The two handler references start null and are set
 * independently, so either, both or neither may be present.
 */
package lorlara.tresos.bswm.model;

/**
 * Represents a EB tresos BswModeSwitchEvent.
 */
public class ModeSwitchEvent {	
	private String m_eventName;
	private String m_modeDeclarationPath;
	/**
	 * Stays null until setBswModeNotificationHandler is called, so callers of the getter must
	 * allow for null.
	 */
	private BswModeNotificationHandler m_bswModeNotificationHandler = null;
	private SwcModeNotificationHandler m_swcModeNotificationHandler = null;	
	
	public ModeSwitchEvent() {
		super();
	}
	
	public void setEventName(String eventName) {
		this.m_eventName = eventName;
	}

	public String getEventName() {
		return this.m_eventName;
	}

	public void setModeDeclarationPath(String modeDeclarationPath) {
		this.m_modeDeclarationPath = modeDeclarationPath;
	}

	public String getModeDeclarationPath() {
		return this.m_modeDeclarationPath;
	}

	public BswModeNotificationHandler getBswModeNotificationHandler() {
		return this.m_bswModeNotificationHandler;
	}

	public void setBswModeNotificationHandler(BswModeNotificationHandler bswModeNotificationHandler) {
		this.m_bswModeNotificationHandler = bswModeNotificationHandler;
	}

	public SwcModeNotificationHandler getSwcModeNotificationHandler() {
		return this.m_swcModeNotificationHandler;
	}

	public void setSwcModeNotificationHandler(SwcModeNotificationHandler swcModeNotificationHandler) {
		this.m_swcModeNotificationHandler = swcModeNotificationHandler;
	}
}
