/*
 * RTE mode request port struct that pairs the basic port struct with a 16-bit mode taken from the
 * port's init value, and uses the port name as its C comment. It keeps the port so that
 * getPortModel can return it through the RTE port interface.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

/**
 * Extended uint16 Rte request port (Mode Requests)
 * 
 *
 */
public class BswMUInt16RteModeRequestPortType extends Struct implements IBswMRteModeRequestPortType {
	
	public final BswMBasicPortType base;
	
	public final UInt16 mode;

	private ModeRequestPort port;
	
	public BswMUInt16RteModeRequestPortType(ModeRequestPort port) {
		this.port = port;
		this.base = new BswMBasicPortType(port); 
		this.mode = new UInt16(GeneralHelpers.getLongValue(port.getInitValue()).longValue());
		setComment(port.getName());
		init();
	}
	
	@Override
	public ModeRequestPort getPortModel() {
		return port;
	}
}
