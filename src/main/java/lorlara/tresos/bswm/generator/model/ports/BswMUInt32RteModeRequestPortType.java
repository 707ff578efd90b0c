/*
 * RTE mode request port struct that pairs the basic port struct with a 32-bit mode taken from the
 * port's init value, and uses the port name as its C comment. Unlike the 16-bit type, it declares
 * mode before base; it keeps the port for getPortModel.
 */
package lorlara.tresos.bswm.generator.model.ports;

import lorlara.tresos.bswm.helpers.methods.GeneralHelpers;
import lorlara.tresos.bswm.model.ModeRequestPort;
import lorlara.tresos.generator.ng.api.cds.ctypes.Struct;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;

/**
 * Extended uint32 Rte request port (Mode Requests)
 * 
 *
 */
public class BswMUInt32RteModeRequestPortType extends Struct implements IBswMRteModeRequestPortType {
	
	public final UInt32 mode;
	
	public final BswMBasicPortType base;
	
	private ModeRequestPort port;

	public BswMUInt32RteModeRequestPortType(ModeRequestPort port) {
		this.port = port;
		this.base = new BswMBasicPortType(port);
		this.mode = new UInt32(GeneralHelpers.getLongValue(port.getInitValue()).longValue());
		setComment(port.getName());
		init();
	}
	
	@Override
	public ModeRequestPort getPortModel() {
		return port;
	}
}
