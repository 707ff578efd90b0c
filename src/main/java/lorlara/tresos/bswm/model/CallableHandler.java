/*
 * Mode request handler for one source and one partition that groups mode request ports into named
 * request channels, creating each channel once and binding it back to this handler.
 * getModeRequestPorts merges the ports held by the base handler with those of every channel, and
 * getNextTableId hands out consecutive table indexes starting at 0.
 */
package lorlara.tresos.bswm.model;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.partition.BswMPartition;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class CallableHandler extends BswMModeRequestHandler {

	private int m_nextTableId = 0;
	private BswMModeRequestSourceEnum m_source;
	private BswMPartition partition;
	private Map<String, RequestChannel> m_requestChannels = new LinkedHashMap<>();

	public CallableHandler(BswMModeRequestSourceEnum source, BswMPartition partition) {
		super();
		this.m_source = source;
		this.partition = partition;
	}

	public String getModeRequestPortTableName() {
		return GeneralHelpers.getModeRequestPortTableSymbol(m_source, partition);
	}

	public int getNextTableId() {
		// Post-increment, so the first call returns 0, the next 1, and so on; every call uses up
		// an id, so it should be called once per table entry.
		return m_nextTableId++;
	}

	/**
	 * @return the requestChannels
	 */
	public Map<String, RequestChannel> getRequestChannels() {
		// Returns the live map rather than a copy.
		return m_requestChannels;
	}

	/**
	 * @param name
	 */
	public RequestChannel addOrGetRequestChannel(String name) {

		// Keyed by name, so a repeated name returns the existing channel, and iteration follows
		// the order in which names were first used.
		if (m_requestChannels.containsKey(name) == false) {
			RequestChannel requestChannel = new RequestChannel();
			requestChannel.setChannelId(name);
			m_requestChannels.put(name, requestChannel);
			requestChannel.setCallableHandler(this);
			return requestChannel;
		} else {
			return m_requestChannels.get(name);
		}

	}

	@Override
	public Set<ModeRequestPort> getModeRequestPorts() {
		// A fresh set is built on each call: the base ports come first, then each channel's ports
		// in channel creation order, and a port found in both places appears only once.
		Set<ModeRequestPort> ports = new LinkedHashSet<>();
		ports.addAll(super.getModeRequestPorts());
		for (RequestChannel channel : getRequestChannels().values()) {
			ports.addAll(channel.getModeRequestPorts());
		}
		return ports;
	}
	
}
