/*
 * Groups mode request ports under a channel id and can hand each mapped port on to a
 * CallableHandler. Adding a port links it back to this channel, and the mapped variant also
 * registers it with the handler.
 */
package lorlara.tresos.bswm.model;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class RequestChannel {

	// attributes
	private String m_channelId;

	// relations
	private Set<ModeRequestPort> m_modeRequestPorts = new LinkedHashSet<ModeRequestPort>();

	/**
	 * Stays null until setCallableHandler is called.
	 */
	private CallableHandler m_CallableHandler = null;

	public void setChannelId(String channelId) {
		this.m_channelId = channelId;
	}

	public String getChannelId() {
		return this.m_channelId;
	}

	public Set<ModeRequestPort> getModeRequestPorts() {
		return Collections.unmodifiableSet(this.m_modeRequestPorts);
	}

	public void addModeRequestPort(ModeRequestPort modeRequestPort) {
		this.m_modeRequestPorts.add(modeRequestPort);
		// Keeps the port's back-reference pointing at this channel.
		modeRequestPort.setRequestChannel(this);
	}

	public CallableHandler getCallableHandler() {
		return m_CallableHandler;
	}

	public void setCallableHandler(CallableHandler callableHandler) {
		this.m_CallableHandler = callableHandler;
	}

	/**
	 * Requires setCallableHandler to have been called first; with the handler still null the port
	 * is added here and then getCallableHandler() throws NullPointerException.
	 */
	public void addMappedModeRequestPort(ModeRequestPort requestPort) {
		addModeRequestPort(requestPort);
		getCallableHandler().addModeRequestPort(requestPort);
	}
}
